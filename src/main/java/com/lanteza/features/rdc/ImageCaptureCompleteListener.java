/*
 * Callback reporting whether image capture succeeded, with captured image paths.
 */
package com.lanteza.features.rdc;

import java.util.ArrayList;

public abstract interface ImageCaptureCompleteListener
{
	public abstract void onImageCaptureComplete(boolean success, ArrayList<String> mImagesPath);
}
