/*
 * Turns proximity readings into a near-or-far state and sends a message to the given handler only
 * when that state flips. The constructor looks up the sensor and its cutoff, start and stop
 * register and unregister this listener, and isClose reports the last state.
 */
package com.brilevan.common.utils.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;

import com.brilevan.base.component.other.BaseHandler;

/**
 * @Description 近距离感应类
 */

public class ProximitySensor implements SensorEventListener
{

	public static final int PROXIMITY_CHANGE = 2449;

	private Context mContext;
	private BaseHandler mHandler;
	private SensorManager sensorManager;
	private Sensor sensor;
	private boolean close;
	/**
	 * A reading below this counts as close. It is the sensor's maximum range capped at 10, and
	 * stays 0 when there is no sensor, so then no reading is ever below it.
	 */
	private float farValue;

	public ProximitySensor(Context context,BaseHandler handler)
	{
		mContext = context;
		mHandler = handler;
		if(mContext == null || mHandler == null)
			throw new IllegalArgumentException();
		init();
	}

	private void init()
	{
		try
		{
			sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			if(sensor != null)
				farValue = sensor.getMaximumRange();
			if(farValue > 10)
				farValue = 10f;
		}catch(Exception | Error e)
		{
		}
	}

	public void start()
	{
		try
		{
			sensorManager.registerListener(this,sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}catch(Exception | Error e)
		{
		}
	}

	public void stop()
	{
		try
		{
			sensorManager.unregisterListener(this);
		}catch(Exception | Error e)
		{
		}
	}

	public boolean isClose()
	{
		return close;
	}

	public void onAccuracyChanged(Sensor sensor,int accuracy)
	{
	}

	public void onSensorChanged(SensorEvent event)
	{
		switch(event.sensor.getType())
		{
			case 8:
				float currentValue = event.values[0];
				// Dispatches only on a change. With farValue 5, readings of 0, 0 and then 5 give
				// one message for close and one for far.
				if(close != currentValue < farValue)
				{
					close = currentValue < farValue;
					infoProximityChange();
				}
				break;
			default:
				break;
		}
	}

	private void infoProximityChange()
	{
		Message message = Message.obtain();
		// Same value as PROXIMITY_CHANGE.
		message.what = 2449;
		mHandler.dispatchMessage(message);
	}
}
