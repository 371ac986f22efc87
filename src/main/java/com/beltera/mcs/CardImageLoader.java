package com.beltera.mcs;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.beltera.mcs.views.BaseActivity2;

/**
 * Utility for loading the front-of-card image into an ImageView.
 *
 * The image name comes from the app_cards_cardImageFront_value string resource,
 * resolved through the message catalog. The view is only updated when both the
 * view and the loaded bitmap are present.
 */
public final class CardImageLoader {

    /**
     * Loads the card front image and sets it on the given ImageView.
     *
     * @param context   Must be a BaseActivity2, which loads the bitmap.
     * @param imageView Target view. If null the image is not set.
     */
    public static void loadCardFrontImage(Context context, ImageView imageView) {
        String imageName = MessageCatalog.getInstance().getPrefixedText(
                context,
                context.getString(R.string.app_cards_cardImageFront_value),
                null
        );

        Bitmap cardImageFront = ((BaseActivity2) context).loadBitmap(imageName);

        // Nothing to do if there is no view or the image did not load
        if (imageView != null && cardImageFront != null) {
            imageView.setImageBitmap(cardImageFront);
        }
    }
}
