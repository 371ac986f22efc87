package com.appdynamics.eumagent.runtime.private_;

import android.graphics.Bitmap;

import java.util.UUID;

/**
 * Holds equally sized bitmaps with their names, a random UUID key, a timestamp taken at
 * construction and a fixed four bytes per pixel. Two instances are equal only when both name
 * arrays are non-null, have the same length and match element by element. Frames, size and key
 * play no part in equality.
 */
class BitmapFrames
{
    final Bitmap[] frames;
    final int width;
    final int height;
    final String[] names;
    final String key;
    final Timestamp gate;
    final int bytesPerPixel;

    BitmapFrames(final Bitmap[] frames, final String[] names, final int width, final int height) {
        this.key = UUID.randomUUID().toString();
        this.frames = frames;
        this.width = width;
        this.height = height;
        this.gate = new Timestamp();
        this.names = names;
        this.bytesPerPixel = 4;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o.getClass() != this.getClass()) {
            return false;
        }
        final BitmapFrames bitmapFrames = (BitmapFrames)o;
        // A null names array on either side makes equals false, even when comparing an instance
        // with itself.
        if (this.names == null || bitmapFrames.names == null) {
            return false;
        }
        if (this.names.length != bitmapFrames.names.length) {
            return false;
        }
        for (int i = 0; i < this.names.length; ++i) {
            if (!this.names[i].equals(bitmapFrames.names[i])) {
                return false;
            }
        }
        return true;
    }
}
