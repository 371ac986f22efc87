/*
 * Loads a native library during class initialization, records success in a static flag, and
 * exposes a native barcode detector over raw image bytes with a color space code.
 */
package com.lanlazo.misnap.natives;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public class MiSnapBarcodeScience {
	/**
	 * False if loading failed; calling DetectBarcode then throws UnsatisfiedLinkError.
	 */
	public static boolean didLoad = false;

	static {
		try {
			int seed = AwaitKt$1.substring();
			System.loadLibrary(AwaitKt$1.substring(seed * 5 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(28, ""), 3));
			didLoad = true;
		} catch (UnsatisfiedLinkError e) {
			didLoad = false;
		}
	}

	public native int DetectBarcode(byte[] imgData, int width, int height, int colorSpace);

	/**
	 * Allowed color space values.
	 *
	 * A helper class to wrap Enum definitions
	 */
	public class ColorSpace {
		public static final int UNDEFINED = -1;

		public static final int RGB = 0,
				ARGB = 1,
				GRAY = 2,
				BGRA = 3,
				NV21 = 4,
				RGBA = 5,
				START = RGB,
				END = RGBA;
	}
}
