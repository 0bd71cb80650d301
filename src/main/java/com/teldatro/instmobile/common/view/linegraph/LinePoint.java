/*
 * Holds one plotted point: its text label, shown on the X axis, its numeric value, and the pixel
 * position that LineGraph.drawLines writes and drawTouchInfo reads.
 */
package com.teldatro.instmobile.common.view.linegraph;

import android.graphics.Path;
import android.graphics.Region;

/**
 * A simple data object representing one point of a line in LineGraph.
 */
public class LinePoint {

	private String xLabel;
	private float yValue=0;
	private Region region;
	private Path path;
	/**
	 * Pixel coordinates reassigned on every cache rebuild; they stay 0 until the first draw.
	 */
	public float fLineX;
	public float fLineY;

	public String getX() {
		return this.xLabel;
	}

	public void setX(String xLabel) {
		this.xLabel = xLabel;
	}

	public float getY() {
		return this.yValue;
	}

	public void setY(float yValue) {
		this.yValue = yValue;
	}

	public Region getRegion() {
		return region;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}
}
