package com.tormeno.InstavalueComponents;

import java.nio.charset.StandardCharsets;

/**
 * The hex encoding that FollowerList rows and the server's parameters use: a text's UTF-8
 * bytes, two lowercase hex digits each.
 */
public class StringUtil {
	public static String toHex(String text) {
		StringBuilder hex = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_8))
			hex.append(String.format("%02x", b));
		return hex.toString();
	}
	
	public static String fromHex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
