/*
 * Plain holder for one main-screen tab: an id, drawerId, label text, a red-dot flag that starts
 * false and an activable flag set by the constructor.
 */
package com.teldatro.instmobile.module.main.model;

public class MainTabItem {
	public int id;
	public int drawerId;
	public String text;
	public boolean isShowReddot = false;
	public boolean activable = false;

	public MainTabItem(int id, int drawerId, String text, boolean activable) {
		super();
		this.id = id;
		this.drawerId = drawerId;
		this.text = text;
		this.activable = activable;
	}
}
