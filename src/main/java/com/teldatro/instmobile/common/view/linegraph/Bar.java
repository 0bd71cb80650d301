/*
 * Holds the data for one bar: its color, label and value, plus a graphics Path and a Region. Each
 * field has a plain getter and setter, and nothing here computes the path or the region.
 */
package com.teldatro.instmobile.common.view.linegraph;

import android.graphics.Path;
import android.graphics.Region;

public class Bar
{
	private int color;
	private String name;
	private float value;
	/**
	 * Both the Path and the Region start as null until a caller sets them.
	 */
	private Path path;
	
	private Region region;

	public int getColor()
	{
		return color;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public float getValue()
	{
		return value;
	}

	public void setValue(float value)
	{
		this.value = value;
	}

	public Path getPath()
	{
		return path;
	}

	public void setPath(Path path)
	{
		this.path = path;
	}

	public Region getRegion()
	{
		return region;
	}

	public void setRegion(Region region)
	{
		this.region = region;
	}

}
