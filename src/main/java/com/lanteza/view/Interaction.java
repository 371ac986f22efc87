package com.lanteza.view;

import android.net.Uri;

/**
 * Something the user did that moves the portal: a tap on the navigation ribbon, or a link the
 * portal's URL handler took over.
 */
public abstract class Interaction {

    private Interaction() {
    }

    public static final class NavigationMenu extends Interaction {
        private final String mUrl;

        public NavigationMenu(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    public static final class OnLoad extends Interaction {
        private final Uri mUri;

        public OnLoad(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
