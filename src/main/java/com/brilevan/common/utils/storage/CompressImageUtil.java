/*
 * Turns an image into JPEG bytes of about 100 KB or less. Large images are first shrunk by an
 * integer sample size, and then JPEG quality is lowered in steps. getimage starts from a file path
 * and comp from a Bitmap. Both pick the sample size from the same 480-wide and 800-tall limits and
 * pass the decoded bitmap to compressImage, and comp then decodes the result back into a Bitmap.
 */
package com.brilevan.common.utils.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 压缩图片：大于800*480的，调整图片采样率，再使用质量压缩
 */
public class CompressImageUtil {
	private static final String TAG = "compressimage";

	/**
	 * 按质量压缩图片，直到不大于size KB
	 */
	public static byte[] compressImage(Bitmap image, int size) {
		// Quality starts at 100 and drops by 10 per pass until the JPEG is at most size KB or quality reaches 0.
		// Integer division lets up to 1023 extra bytes pass, so 103423 bytes counts as 100 KB.
		int options = 100;
		// The stream is reused across passes, and reset before each new encode keeps only the
		// latest attempt.
		ByteArrayOutputStream bitmapd = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, bitmapd);
		Log.i(TAG, "" + options + "--" + bitmapd.toByteArray().length);
		while (true) {
			int keepLenght = bitmapd.toByteArray().length;
			if (keepLenght / 1024 <= size || options <= 0) {
				break;
			}
			options -= 10;
			bitmapd.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, bitmapd);
			Log.i(TAG, "" + options + "--" + keepLenght);
		}
		return bitmapd.toByteArray();
	}

	public static byte[] getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating any pixels.
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		int be = 1;// be=1表示不缩放
		// Landscape images check width against 480 and portrait images check height against 800. A
		// square image matches neither branch and keeps be at 1. For example, 1920x1080 gives
		// 1920/480 = 4, so the bitmap decodes at about 480x270.
		if (w > h && w > 480f) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / 480f);
		} else if (w < h && h > 800f) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / 800f);
		}
		be = (be > 0) ? be : 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return compressImage(bitmap, 100);// 压缩好比例大小后再进行质量压缩
	}

	public static Bitmap comp(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// An encode over 1024 KB is re-encoded at quality 50 before the size probe, so the later
		// decodes read the smaller bytes.
		if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里以质量50压缩，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设为true了
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only reads the size, and the bitmap it returns is
		// not used.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			// For example, a 1080x2400 portrait image gives 2400/800 = 3.
			be = (int) (newOpts.outHeight / hh);
		}
		be = (be > 0) ? be : 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		// 压缩好比例大小后再进行质量压缩
		byte[] byteArray = compressImage(bitmap, 100);
		isBm = new ByteArrayInputStream(byteArray);
		// Decoding the quality-compressed bytes returns pixels as the JPEG steps left them, not
		// the pre-compression pixels.
		bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

}
