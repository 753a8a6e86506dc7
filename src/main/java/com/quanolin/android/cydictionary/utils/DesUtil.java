package com.quanolin.android.cydictionary.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字库数据的DES加解密（ECB，相同明文得到相同密文，所以可以按密文查找），密文为十六进制文本。
 * "" 和 null 原样返回。
 */
public class DesUtil {
	private static final byte[] KEY = "qlCyZd14".getBytes(StandardCharsets.US_ASCII);

	public static String encrypt(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		byte[] data = cipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	public static String decrypt(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		byte[] data = new byte[text.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
	}

	private static byte[] cipher(int mode, byte[] data) {
		try {
			Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
			c.init(mode, new SecretKeySpec(KEY, "DES"));
			return c.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
