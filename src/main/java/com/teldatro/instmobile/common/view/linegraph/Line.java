/*
 * Holds one line series: a color string, an ordered list of LinePoint objects and a flag for
 * whether the points are shown, which is true by default.
 */
package com.teldatro.instmobile.common.view.linegraph;

import java.util.ArrayList;

public class Line {

	private String color;
	private ArrayList<LinePoint> points = new ArrayList<LinePoint>();
	
	private boolean showingPoints = true;
	
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public ArrayList<LinePoint> getPoints() {
		return points;
	}
	/**
	 * Stores the given list itself, so later addPoint calls append to the caller's list.
	 */
	public void setPoints(ArrayList<LinePoint> points) {
		this.points = points;
	}
	
	public void addPoint(LinePoint point) {
		points.add(point);
	}
	
	/**
	 * An index past the end returns the first point instead. An empty list or a negative index
	 * still makes ArrayList.get throw.
	 */
	public LinePoint getPoint(int index){
		if(index>points.size()-1){
			return points.get(0);
		}else{
			return points.get(index);
		}
	}
	
	public int getSize(){
		return points.size();
	}
	public boolean isShowingPoints() {
		return showingPoints;
	}
	public void setShowingPoints(boolean showingPoints) {
		this.showingPoints = showingPoints;
	}
	
	
}
