/*
 * Listens to the orientation sensor through the system SensorManager and hands the three values of
 * each reading to a single callback. After construction, start clears the pause flag and registers
 * at game rate, setPause(true) keeps the registration but drops events, and stop unregisters.
 */
package com.brilevan.common.utils.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * @Description 方向感应类
 */

public class OrientationSensor implements SensorEventListener
{

	public interface OnOrientationCallBack
	{
		void OnOrientation(float x,float y,float z);
	}

	private Context mContext;
	private SensorManager sensorManager;
	private OnOrientationCallBack orientationCallBack;
	/**
	 * Checked first in onSensorChanged; start resets it to false, while stop leaves it unchanged.
	 */
	private boolean pause ;

	public OrientationSensor(Context context)
	{
		mContext = context;
		if(mContext == null)
			throw new IllegalArgumentException();
		init();
	}

	public void start()
	{
		pause = false;
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop()
	{
		sensorManager.unregisterListener(this);
	}

	public void setOrientationCallBack(OnOrientationCallBack orientationCallBack)
	{
		this.orientationCallBack = orientationCallBack;
	}

	private void init()
	{
		sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
	}

	public void onAccuracyChanged(Sensor sensor,int accuracy)
	{
	}

	public void onSensorChanged(SensorEvent event)
	{
		if(pause)
			return;
		int type = event.sensor.getType();
		float[] values = event.values;
		switch(type)
		{
			case 3:
				try
				{
					// With no callback set, events are dropped; any exception the callback throws
					// is caught and ignored, so delivery continues.
					if(orientationCallBack != null)
						orientationCallBack.OnOrientation(values[0],values[1],
								values[2]);
				}catch(Exception e)
				{
				}
				break;
			default:
				break;
		}
	}

	public void setPause(boolean _pause)
	{
		pause = _pause;
	}
}
