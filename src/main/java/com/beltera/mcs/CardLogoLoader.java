/*
 * Loads a card logo image from the app's private files and shows it in an ImageView. loadCardLogo
 * picks a logo file name and passes it to decodeSampled. decodeSampled reads the bytes of a cached
 * file named after the hash code of that name, then decodes them in two passes with BitmapFactory:
 * first for the image bounds only, then with a sample size from BitmapScaler sized to the card
 * width. An empty name, a failed read or undecodable bytes give no bitmap, and the view is then
 * left unchanged.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

public class CardLogoLoader {
    public static void loadCardLogo(Context context, ImageView imageView) {
        String string = context.getString(R.string.app_default_group_id);

        String cardBankLogo;
        if (Integer.parseInt("") != 0) {
            cardBankLogo = string;
        } else {
            // The logo file name comes from MessageCatalog for the card-logo resource key, with
            // the default group id string passed as the third argument.
            cardBankLogo = MessageCatalog.getInstance().getPrefixedText(context, context.getString(R.string.app_cards_cardBankLogo_value), string);
        }


        Bitmap decodeSampled = decodeSampled(context, cardBankLogo);
        // Both checks matter: decodeSampled returns null for an empty name or a failed read, and
        // the caller may pass no view.
        if (imageView != null && decodeSampled != null) {
            imageView.setImageBitmap(decodeSampled);
        }
    }

    private static Bitmap decodeSampled(Context context, String fileName) {
        String str2;
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Cached logos sit in a subdirectory of getFilesDir named by the app-name string resource.
        File filesDir = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));
        byte[] res = null;


        try {
            res = FileReader2.readBytes(buildCacheFile(filesDir, fileName));
        } catch (Exception e) {
            ErrorLogger errorLogger = new ErrorLogger();
            if (Integer.parseInt("") != 0) {
                str2 = XorStringDecoder.decodeString(null, 256 / 256);
            } else {
                str2 = XorStringDecoder.decodeString("", 1132 / 229);
            }
            errorLogger.logError(str2, e.getMessage());
        }
        BitmapFactory.Options options = null;

        if (res == null) {

            return null;
        }
        if (Integer.parseInt("") == 0) {
            options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(res, 0, res.length, options);
            Resources resources = context.getResources();
            int i = R.dimen.card_width;
            // The same card_width dimension is passed for both target sides.
            options.inSampleSize = BitmapScaler.calculateInSampleSize(options, resources.getDimension(i), context.getResources().getDimension(i));
            // This must be reset before the real decode, or the second call would also return no
            // bitmap.
            options.inJustDecodeBounds = false;
        }

        return BitmapFactory.decodeByteArray(res, 0, res.length, options);
    }

    private static File buildCacheFile(File cacheDir, String fileName) {
        if (cacheDir == null || fileName == null) {
            return null;
        }

        // The file name is the decimal String.hashCode of the logo name, so "a" maps to "97";
        // names that share a hash share one file.
        String hashCode = String.valueOf(fileName.hashCode());

        return new File(cacheDir, hashCode);
    }


}
