/*
 * Speaks text in Chinese through the platform text-to-speech engine, held by a lazily created
 * singleton. Each speakText call replaces the engine, and stop halts the current one.
 */
package com.brilevan.common.utils.sensor;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * @Description 语音功能
 */
public class SpeakSensor
{

    private static volatile SpeakSensor mInstance;
    TextToSpeech mSpeech;

    /**
     * Double-checked locking on the volatile field means concurrent first calls build only one
     * instance.
     */
    public final static SpeakSensor getInstance()
    {
        if (mInstance != null)
            return mInstance;
        synchronized (SpeakSensor.class)
        {
            if (mInstance != null)
                return mInstance;
            return mInstance = new SpeakSensor();
        }
    }


    public void speakText(Context context, final String content)
    {
        // Each call shuts down the previous engine, then builds a new one and replaces mSpeech.
        if (mSpeech != null)
        {
            mSpeech.shutdown();
        }
        // The one-element array lets the listener reach the engine being built. If onInit runs
        // before the assignment, the null check makes it return without speaking.
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(context, new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int status)
            {
                if (status == TextToSpeech.SUCCESS)
                {
                    if (engine[0] == null)
                        return;
                    // Uses the engine that started this init. If Chinese data is missing or
                    // unsupported, nothing is spoken.
                    int result = engine[0].setLanguage(Locale.CHINA);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                    {

                    } else
                    {
                        // QUEUE_FLUSH drops anything still queued on this engine before speaking.
                        engine[0].speak(content, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });
        mSpeech = engine[0];

    }

    public void stop()
    {
        if (mSpeech != null)
        {
            // Halts speaking but keeps the engine, which the next speakText call shuts down.
            mSpeech.stop();
        }
    }
}
