/*
 * Detects shakes from accelerometer readings and, on each shake, vibrates and sends a SHAKE
 * message to a weakly held handler. Each event is split into a low-pass gravity estimate and the
 * remaining linear acceleration, and both can go to a callback. Samples at least 100 ms apart give
 * a speed from the change in linear x and y, and four fast samples close together trigger a shake.
 * A stored preference decides whether start registers the listener at all.
 */
package com.brilevan.common.utils.sensor;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;
import android.os.Vibrator;

import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.component.other.BaseHandler;
import com.brilevan.component.storage.sp.PreferenceManager;

import java.lang.ref.WeakReference;

/**
 * @Description 加速度计摇一摇类
 */
public class ShakeSensor implements SensorEventListener
{

    public static final int SETTING_NOT_SET = 0;
    public static final int SETTING_ON = 1;
    public static final int SETTING_OFF = 2;
    public static final int SHAKE = 2448;
    public static final int DIRECT_SHAKE = 2449;
    private static final int FORCE_THRESHOLD = 750;
    private static final int SHAKE_TIMEOUT = 400;
    private static final int SHAKE_DURATION = 800;
    private static final int SHAKE_COUNT = 4;
    private static final int TIME_THRESHOLD = 100;
    /**
     * Linear acceleration of the previous sampled event. Because it starts at -1, the first
     * comparison on each axis is against -1.
     */
    private float mLastX;
    private float mLastY;
    private float mLastZ;
    private long mLastForce;
    private int mShakeCount;
    private long mLastShake;
    private long mLastTime;
    private Vibrator vibrator;
    private SensorManager sensorManager;
    private SharedPreferences mSetting;
    private WeakReference<BaseHandler> mHandler;
    /**
     * Both arrays are filled in place on each event. Gravity starts at zero and approaches the
     * steady reading over successive events.
     */
    private float linearAcceleration[];
    private float gravity[];
    private boolean pause;
    private OnAccelerationCallBack accelerationCallBack;


    public interface OnAccelerationCallBack
    {
        void OnAcceleration(float x, float y, float z);

        void OnLinearAcceleration(float x, float y, float z);

    }

    public ShakeSensor(BaseHandler handler)
    {
        mLastX = -1F;
        mLastY = -1F;
        mLastZ = -1F;
        mShakeCount = 0;
        mHandler = new WeakReference<>(handler);
        if (mHandler == null)
        {
            throw new IllegalArgumentException();
        }
        mSetting = PreferenceManager.getGlobalPreference(BaseApplication.getInstance(), "sp_setting");
        init();
    }

    public void start(String pre_setting)
    {
        // Only the stored value SETTING_OFF blocks registration. A missing key reads as 0, which
        // is SETTING_NOT_SET, so the default is on.
        if (getShakeSetting(pre_setting) != SETTING_OFF)
        {
            pause = false;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public int getShakeSetting(String pre_setting)
    {
        int shakeSetting = mSetting.getInt(pre_setting, 0);
        return shakeSetting;
    }

    public void stop()
    {
        sensorManager.unregisterListener(this);
    }

    public void setSharedPerference(String pre, int key)
    {
        // commit stores the value before returning, so a later start with the same key sees it.
        mSetting.edit().putInt(pre, key).commit();
    }

    public void setAccelerationListener(OnAccelerationCallBack accelerationCallBack)
    {
        this.accelerationCallBack = accelerationCallBack;
    }

    private void init()
    {
        vibrator = (Vibrator) BaseApplication.getInstance().getSystemService(BaseApplication.getInstance().VIBRATOR_SERVICE);
        sensorManager = (SensorManager) BaseApplication.getInstance().getSystemService(BaseApplication.getInstance().SENSOR_SERVICE);
        linearAcceleration = new float[3];
        gravity = new float[3];
    }


    public void onSensorChanged(SensorEvent event)
    {
        if (pause)
            return;
        int type = event.sensor.getType();
        float[] values = event.values;
        switch (type)
        {
            case Sensor.TYPE_ACCELEROMETER:
                try
                {
                    // Low-pass filter: each gravity value keeps 80% of its old value and takes 20%
                    // of the new reading. Starting from zero, a steady 9.8 on z gives gravity 1.96
                    // and then 3.53, and linear acceleration 7.84 and then 6.27.
                    final float alpha = 0.8F;
                    gravity[0] = alpha * gravity[0] + (1 - alpha) * values[0];
                    gravity[1] = alpha * gravity[1] + (1 - alpha) * values[1];
                    gravity[2] = alpha * gravity[2] + (1 - alpha) * values[2];
                    linearAcceleration[0] = values[0] - gravity[0];
                    linearAcceleration[1] = values[1] - gravity[1];
                    linearAcceleration[2] = values[2] - gravity[2];
                    if (accelerationCallBack != null)
                    {
                        accelerationCallBack.OnAcceleration(values[0], values[1], values[2]);
                        accelerationCallBack.OnLinearAcceleration(linearAcceleration[0],linearAcceleration[1],
                                linearAcceleration[2]);
                    }
                    long now = System.currentTimeMillis();
                    // More than 400 ms since the last fast sample clears the count, so the four
                    // fast samples must come close together.
                    if (now - mLastForce > 400L)
                    {
                        mShakeCount = 0;
                    }
                    // Events less than 100 ms after the last sample are skipped, and the stored
                    // values and time stay as they are. The first event always passes because
                    // mLastTime starts at 0.
                    if (now - mLastTime > 100L)
                    {
                        long diff = now - mLastTime;
                        // only the x and y axes count towards the shake speed
                        float speed = (Math.abs(linearAcceleration[0] - mLastX) + Math.abs(linearAcceleration[1] - mLastY)) / diff * 10000F;
                        // A summed x and y change of 10 over 120 ms gives 10 / 120 * 10000, about
                        // 833, which counts. A change of 1.8 gives 150, which does not.
                        if (speed > 750F)
                        {
                            // Firing needs the fourth fast sample and more than 800 ms since the
                            // previous shake; otherwise the count keeps growing and a later fast
                            // sample can fire.
                            if (++mShakeCount >= 4 && now - mLastShake > 800L)
                            {
                                mLastShake = now;
                                mShakeCount = 0;
                                doShake();
                            }
                            mLastForce = now;
                        }
                        mLastTime = now;
                        mLastX = linearAcceleration[0];
                        mLastY = linearAcceleration[1];
                        mLastZ = linearAcceleration[2];
                    }
                    break;
                } catch (Exception e)
                {

                }
            default:
                break;
        }
    }

    public void doShakeEffect()
    {
        vibrate();
        doSound();
    }

    public void doShake()
    {
        doShakeEffect();
        Message message = Message.obtain();
        message.what = 2448;
        // Once the handler has been collected, the vibration still happens but the message is
        // dropped.
        BaseHandler handler =  mHandler.get();
        if (handler != null)
            handler.dispatchMessage(message);
    }

    private void vibrate()
    {
        vibrator.vibrate(300L);
    }

    private void doSound()
    {
    }





    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    /**
     * Pausing keeps the listener registered and only ignores events; start sets the flag back to
     * false.
     */
    public void setPause(boolean _pause)
    {
        pause = _pause;
    }
}
