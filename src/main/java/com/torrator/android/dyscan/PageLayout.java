/*
 * Combines several LineGroup lines into one page. It takes the box enclosing all line bounds and
 * sorts the lines by top or left edge. It then collects each line's text and flattens every line's
 * glyph boxes into one array in that order.
 */
package com.torrator.android.dyscan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PageLayout {

    public final ArrayList lines;
    public final BoundingBox[] glyphs;
    public final BoundingBox bounds;
    public final ArrayList<String> texts;
    public final boolean sortVertical;

    public PageLayout(ArrayList<LineGroup> groups, Boolean sortVertical)
    {
        // lines is the same list that is sorted below, so the caller also sees the new order.
        this.lines = groups;
        // Unboxing makes a null sortVertical throw NullPointerException here.
        this.sortVertical = sortVertical;
        this.texts = new ArrayList<String>();

        int totalGlyphs = 0;
        float minLeft = 1.0f, minTop = 1.0f, maxRight = 0.0f, maxBottom = 0.0f;

        // Расчет охватывающей рамки для всего блока текста
        for (LineGroup line : groups)
        {
            minLeft = line.bounds.left < minLeft ? line.bounds.left : minLeft;
            maxRight = line.bounds.right > maxRight ? line.bounds.right : maxRight;
            minTop = line.bounds.top < minTop ? line.bounds.top : minTop;
            maxBottom = line.bounds.bottom > maxBottom ? line.bounds.bottom : maxBottom;
        }
        bounds = new BoundingBox(minTop, minLeft, maxBottom, maxRight);

        // Sorting happens before texts and glyphs are filled, so both follow the same line order.
        Collections.sort(groups, sortVertical ? LineGroup.byTop : LineGroup.byLeft);

        // Сборка массива позиций глифов
        for (LineGroup lineGroup : groups)
        {
            texts.add(lineGroup.text);
            totalGlyphs += lineGroup.text.length();
        }
        // Sized by total text length. A line with more glyph boxes than characters overruns the
        // array, and one with fewer leaves null slots at the end.
        glyphs = new BoundingBox[totalGlyphs];

        int i = 0;
        Iterator<LineGroup> iterator = groups.iterator();
        while (iterator.hasNext())
            for (BoundingBox bb : iterator.next().glyphs)
                glyphs[i++] = bb;
    }
}
