/*
 * apply owns two int arrays and swaps their roles inside each round. The horizontal pass reads
 * pixels and writes buffer, and the vertical pass writes back into pixels. After all three rounds
 * the result therefore sits in pixels, which is copied into a new ARGB_8888 bitmap and scaled up
 * to the source size.
 */
package com.teldatro.instmobile.common.view.blur.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: scaled down, box-blurred three times (close to a gaussian), then scaled back.
 * The source bitmap is left unchanged.
 */
public class Blur {

	/**
	 * Blurring at a quarter of the size means a 400x300 source is processed at 100x75.
	 */
	private static final int SCALE = 4;
	/**
	 * A radius of 6 gives a 13-pixel window in the small image, about 24 source pixels on each
	 * side.
	 */
	private static final int RADIUS = 6;

	public static Bitmap apply(Context context, Bitmap source) {
		if (source == null) {
			return null;
		}
		// Math.max keeps sources under 4 pixels from scaling to 0, which createScaledBitmap and
		// clamp cannot handle.
		int width = Math.max(1, source.getWidth() / SCALE);
		int height = Math.max(1, source.getHeight() / SCALE);
		Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
		int[] pixels = new int[width * height];
		small.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] buffer = new int[pixels.length];
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, buffer, width, height, RADIUS, true);
			boxBlur(buffer, pixels, width, height, RADIUS, false);
		}
		Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		blurred.setPixels(pixels, 0, width, 0, 0, width, height);
		// Filtering on the way back up also smooths the enlarged pixels.
		return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
	}

	/**
	 * One pass of a moving-average blur along rows (horizontal) or columns, each channel apart.
	 */
	private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
		int lines = horizontal ? height : width;
		int length = horizontal ? width : height;
		for (int line = 0; line < lines; line++) {
			// These are running channel sums for the current window; they restart for each row or
			// column.
			int a = 0, r = 0, g = 0, b = 0;
			// The window holds [i - radius, i + radius], clamped at the edges.
			for (int k = -radius; k <= radius; k++) {
				// At i = 0 the clamped window counts the edge pixel radius + 1 times, so edges are
				// not darkened by missing neighbours.
				int c = in[index(line, clamp(k, length), width, horizontal)];
				// Alpha uses >>> so the sign bit does not make it negative; the other channels are
				// shifted and masked. A sum of at most 255 × 13 fits easily in an int.
				a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
			}
			// Clamping repeats the edge pixels, so the window always holds 2 × radius + 1 values
			// and the divisor is constant.
			int size = radius * 2 + 1;
			for (int i = 0; i < length; i++) {
				out[index(line, i, width, horizontal)] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
				// The window slides by adding the pixel that enters at i + radius + 1 and removing
				// the one that leaves at i − radius.
				int add = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
				int remove = in[index(line, clamp(i - radius, length), width, horizontal)];
				a += (add >>> 24) - (remove >>> 24);
				r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
				b += (add & 0xff) - (remove & 0xff);
			}
		}
	}

	/**
	 * length must be at least 1, or an index of -1 would come back.
	 */
	private static int clamp(int i, int length) {
		return i < 0 ? 0 : (i >= length ? length - 1 : i);
	}

	private static int index(int line, int i, int width, boolean horizontal) {
		// Rows are stored row-major, so a vertical pass just swaps the roles of line and i and
		// reuses the same loop.
		return horizontal ? line * width + i : i * width + line;
	}
}
