/*
 * A list item that inflates a header row and sets its title text from the constructor. Its flags
 * report it as interactive, not plain and without detail.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class TitleHeaderItem implements ItemListAdapter.ListItem {

    private Context context;
    private String title;

    public TitleHeaderItem(String title, Context context) {
        this.title = title;
        this.context = context;
    }

    public View createView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(XorStringDecoder.decodeString("ig~g|~Techcqewa", 1252 / 247));

        // With a null parent, the layout parameters of the XML root are not applied during
        // inflation. A new view is built on every createView call.
        View v = inflater.inflate(R.layout.header_title_list_view, null);

        ((TextView) v.findViewById(R.id.title_header_text)).setText(title);

        return v;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public boolean isPlain() {
        return false;
    }

    @Override
    public boolean hasDetail() {
        return false;
    }

}
