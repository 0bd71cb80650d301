/*
 * Encrypts and decrypts strings with AES in CBC mode, using one fixed key that key() derives again
 * on every call. encrypt prepends a fresh 16-byte IV to the ciphertext and Base64-encodes the
 * whole. decrypt splits that layout apart again, so it reads only text in the form encrypt
 * produces.
 */
package com.brilevan.common.utils.crypt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 可逆加解密（AES/CBC），用于本地保存的敏感数据，如手势密码
 * 密文为 Base64(随机 IV + 密文)
 */
public class SecurityUtil {
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final String KEY_SEED = "com.brilevan.common.utils.crypt.SecurityUtil";
	private static final int IV_LENGTH = 16;

	public static String encrypt(String plain) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		// A new IV on each call means the same input gives different output each time.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(plain.getBytes(UTF_8));
		byte[] out = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String encrypted) throws Exception {
		byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
		// Input no longer than the IV cannot hold even one cipher block. A wrong key or altered
		// data fails later, inside doFinal, with an exception.
		if (in.length <= IV_LENGTH) {
			throw new IllegalArgumentException("not an encrypted text");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, IV_LENGTH));
		return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF_8);
	}

	/**
	 * 由种子串的 SHA-256 前 16 字节得到 AES-128 密钥
	 */
	private static SecretKeySpec key() throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}
}
