/*
 * Turns text, such as a password, into a SHA-256 hex digest.
 */
package com.teldatro.instmobile.common.utils;

import java.security.MessageDigest;

/**
 * 密码加密工具类
 */
public class SecurityUtil {

	/**
	 * 对密码做SHA-256摘要，返回小写十六进制串（服务端保存并比对该摘要）
	 * @param text 明文
	 * @return 摘要
	 */
	public static String encrypt(String text) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		// The text is encoded as UTF-8 before hashing; a null text throws NullPointerException.
		byte[] bytes = digest.digest(text.getBytes("UTF-8"));
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// b & 0xff turns the signed byte into 0 to 255, and %02x pads it to two digits, so the
			// result is always 64 characters.
			builder.append(String.format("%02x", b & 0xff));
		}
		return builder.toString();
	}
}
