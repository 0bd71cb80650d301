/*
 * Hashing helpers. encrypt returns the MD5 digest of UTF-8 text as hex. crc64Long runs a
 * table-driven, reflected 64-bit CRC over a byte array, using a 256-entry table filled once when
 * the class loads.
 */
package com.brilevan.common.utils.crypt;

import com.brilevan.common.utils.text.UnitUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 摘要与校验：缓存文件名用的 MD5、缓存 key 用的 CRC64
 */
public class SecurityUtils {
	private static final long POLY64REV = 0x95AC9329AC4BC9B5L;
	private static final long INITIALCRC = 0xFFFFFFFFFFFFFFFFL;
	private static final long[] CRC_TABLE = new long[256];

	static {
		for (int i = 0; i < 256; i++) {
			long part = i;
			for (int j = 0; j < 8; j++) {
				// Each table entry is its index shifted right one bit at a time, eight times, with
				// the polynomial folded in whenever a 1 drops out.
				part = (part & 1) != 0 ? (part >>> 1) ^ POLY64REV : part >>> 1;
			}
			CRC_TABLE[i] = part;
		}
	}

	/**
	 * @return content 的 MD5 十六进制串，content 为 null 时返回 null
	 */
	public static String encrypt(String content) {
		if (content == null) {
			return null;
		}
		try {
			return UnitUtil.byteArr2HexStr(MessageDigest.getInstance("MD5").digest(getBytes(content)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return buffer 的 64 位 CRC
	 */
	public static long crc64Long(byte[] buffer) {
		long crc = INITIALCRC;
		for (byte b : buffer) {
			// The low byte of the running CRC xored with the input byte picks the table entry, and
			// the CRC shifts right by one byte. No final inversion follows, so an empty buffer
			// returns INITIALCRC unchanged.
			crc = CRC_TABLE[(((int) crc) ^ b) & 0xff] ^ (crc >>> 8);
		}
		return crc;
	}

	public static byte[] getBytes(String in) {
		return in.getBytes(Charset.forName("UTF-8"));
	}
}
