/*
 * File helpers sharing one 8 KB copy loop: reading an asset as trimmed UTF-8 text, writing a
 * stream to a file after creating its parent directories, and deleting a path if it exists.
 * Failures are swallowed. Reading gives an empty string, while writing prints the stack trace and
 * may leave a partial file.
 */
package com.brilevan.common.utils.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {
	/**
	 * 读取 assets 中文件的文本，文件不存在时返回 ""
	 */
	public static String readStringFromAsset(Context context, String fileName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(is, out);
			// Trimmed, so the asset's leading and trailing whitespace and newlines are dropped.
			return out.toString("UTF-8").trim();
		} catch (IOException e) {
			return "";
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 把流的内容写入 file（覆盖），流由调用者关闭
	 */
	public static void inputstreamtofile(InputStream is, File file) {
		OutputStream os = null;
		try {
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			// FileOutputStream truncates an existing file; a failed mkdirs surfaces here as an
			// IOException.
			os = new FileOutputStream(file);
			copy(is, os);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 删除临时文件，路径为空或文件不存在时不做处理
	 */
	public static void deleteTempFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		if (file.exists()) {
			// The result of delete is ignored.
			file.delete();
		}
	}

	private static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[8 * 1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}
	}
}
