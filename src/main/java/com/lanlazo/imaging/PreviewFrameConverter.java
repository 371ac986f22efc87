package com.lanlazo.imaging;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PreviewFrameConverter {

    /**
     * Converts a Bitmap to NV21 format (YUV).
     *
     * @param bitmap           the Bitmap to convert
     *
     * @return byte array of the YUV image
     */
    public static byte[] convertBitmapToNv21(final Bitmap bitmap) {
        final int W = bitmap.getWidth();
        final int H = bitmap.getHeight();
        final int[] argb = new int[W * H];

        bitmap.getPixels(argb, 0, W, 0, 0, W, H);
        final byte[] yuv = new byte[W * H * 3 / 2];

        encodeYUV420SP(yuv, argb, W, H);
        return yuv;
    }

    /**
     * Helper method to encode a YUV420SP image, with the chroma plane in V, U order.
     *
     * @param yuv420sp the byte array to store the YUV data in
     * @param argb     the ARGB pixels to convert to YUV data
     * @param width    the width, in pixels, of the image
     * @param height   the height, in pixels, of the image
     */
    public static void encodeYUV420SP(final byte[] yuv420sp, final int[] argb, final int width,
                                      final int height) {
        final int frameSize = width * height;

        int yIndex = 0;
        int uvIndex = frameSize;

        int y, u, v;
        int R, G, B;

        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);

                y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                u = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                v = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                yuv420sp[yIndex++] = (byte) (y < 0 ? 0 : (y > 255 ? 255 : y));

                if (j % 2 == 0 && index % 2 == 0 && i + 1 < width && j + 1 < height) {
                    uvIndex = frameSize + (j / 2) * width + i;
                    yuv420sp[uvIndex++] = (byte) (v < 0 ? 0 : (v > 255 ? 255 : v));
                    yuv420sp[uvIndex++] = (byte) (u < 0 ? 0 : (u > 255 ? 255 : u));
                }

                index++;
            }
        }
    }

    /**
     * Converts a Bitmap to a ByteBuffer. Returns a
     * ByteBuffer with an RGBA color sequence.
     *
     * @param bitmap the Bitmap to convert
     *
     * @return a ByteBuffer with the RGBA bytes of the image
     */
    public static ByteBuffer convertBitmapToRgbaBytes(final Bitmap bitmap) {
        final int numBytes = bitmap.getWidth() * bitmap.getHeight() * 4;

        ByteBuffer byteBffr = ByteBuffer.allocate(numBytes);
        byteBffr = byteBffr.order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(byteBffr);
        byteBffr.rewind();
        return byteBffr;
    }
}
