package com.brilevan.common.utils.sensor;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * @Description 语音功能
 */
public class SpeakSensor
{

    private static SpeakSensor mInstance;
    TextToSpeech mSpeech;

    /**
     * Double-checked creation, so only the first caller builds the instance.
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
        // Each call builds a new engine and replaces mSpeech. stop() reaches only the latest one.
        mSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int status)
            {
                if (status == TextToSpeech.SUCCESS)
                {
                    if (mSpeech == null)
                        return;
                    // Reads mSpeech when init completes, which may be a newer engine than the one
                    // that started this init. If Chinese data is missing or unsupported, nothing
                    // is spoken.
                    int result = mSpeech.setLanguage(Locale.CHINA);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                    {

                    } else
                    {
                        // QUEUE_FLUSH drops anything this engine still had queued.
                        mSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });

    }

    public void stop()
    {
        if (mSpeech != null)
        {
            mSpeech.stop();
        }
    }
}
