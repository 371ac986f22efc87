/*
 * Transforms a string one character at a time by XOR with the masked bits of a key that grows by
 * one per character, then interns the result. Every other method forwards to decrypt(int, String),
 * reordering the arguments where needed.
 */
package com.beltera.mcs;

public class StringDecryptor {

	public static String decrypt(int key, String privateString) {
		char[] input = privateString.toCharArray();
		int len = input.length;

		// Mask applied to the running key: ((4 << 5) - 1) ^ 0x20
		int y = 0x5F;

		int i = 0;
		while(i != len)
		{
			// Example: key 0x61 masks to 0x41, and the next character uses 0x62 & 0x5F = 0x42.
			// Running decrypt again with the same starting key restores the input, because each
			// character is XORed with the same value.
			input[i] = (char) (input[i] ^ (key & y));
			key++;
			i++;
		}

		// intern returns the pooled instance, so equal results are the same object.
		return String.valueOf(input, 0, len).intern();
	}

	public static String decrypt(String privateString, int key) {
		return decrypt(key, privateString);
	}

	public static String dec(int key, String privateString) {
		return decrypt(key, privateString);
	}

	public static String decode(int key, String privateString) {
		return decrypt(key, privateString);
	}

	public static String decode(String privateString, int key) {
		return decrypt(key, privateString);
	}
}
