/*
 * Stand-in for the PDF pager view of the pdfviewpager library (es.voghdev.pdfviewpager:library), which no
 * registry here serves. It is a plain ViewPager: the pages are whatever its adapter gives (the statement
 * viewer's PdfPagesAdapter renders each PDF page into an image).
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalPdfViewPager extends ViewPager {

    public VerticalPdfViewPager(Context context) {
        super(context);
    }

    public VerticalPdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
