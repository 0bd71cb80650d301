/*
 * Wraps a single Bitmap, set through the constructor and replaceable with setCoverImg; the field
 * holds the Bitmap object passed in.
 */
package com.teldatro.instmobile.module.register.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CoverMsg implements Serializable {
	private static final long serialVersionUID = 1L;
	private Bitmap coverImg;
	public CoverMsg(Bitmap coverImg) {
		this.coverImg = coverImg;
	}
	public Bitmap getCoverImg() {
		return coverImg;
	}
	public void setCoverImg(Bitmap coverImg) {
		this.coverImg = coverImg;
	}
}
