/*
 * Shows a PDF file in a ViewPager, one page per item. The constructor opens the file once into a
 * PdfRenderer that the adapter keeps. getCount reports that renderer's page count, and
 * instantiateItem draws the requested page onto a white bitmap in a new ImageView and adds it to
 * the pager's container. destroyItem removes that view again.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * The pages of a PDF file, each drawn into an image as it comes into the pager.
 */
public class PdfPagesAdapter extends PagerAdapter {

    private final Context context;
    private PdfRenderer renderer;

    public PdfPagesAdapter(Context context, String path) {
        this.context = context;
        // If the file can't be opened or read as a PDF, renderer stays null, getCount returns 0
        // and the pager asks for no pages.
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException e) {
            renderer = null;
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // Try-with-resources closes the page after drawing; PdfRenderer allows only one open page
        // at a time, so a page left open would make the next openPage fail.
        try (PdfRenderer.Page page = renderer.openPage(position)) {
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            // A new ARGB bitmap is transparent and rendering paints only the page's content, so
            // the bitmap is filled white first.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            image.setImageBitmap(bitmap);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The item object is the ImageView itself, so matching by identity is enough.
        return view == object;
    }
}
