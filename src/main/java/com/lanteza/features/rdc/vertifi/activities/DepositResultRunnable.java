/*
 * Finishes an image check on the UI side after DepositUploadCallback has gathered its results. It
 * closes the working dialog, re-enables the reject button and brightness slider, and turns each
 * key in the callback's error list into a localized message. Keys are looked up in the front or
 * back error dictionary of the deposit model, depending on which side is being captured, then
 * resolved to string resources in the app package and appended to the callback's shared error
 * buffer. A non-empty buffer is shown in a non-cancelable dialog whose OK button restarts capture;
 * an empty one enables accepting, and may accept at once.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsControllerCompat$1;

import com.bristolcountysavings.imobile.R;
import com.lanteza.features.rdc.vertifi.views.VIPViewUtils;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Runs once DepositUploadCallback has checked the image: shows the collected errors in a dialog,
 * or enables accepting the image when there are none.
 *
 * @see DepositUploadCallback
 */
class DepositResultRunnable implements Runnable {

    /**
     * Source of all state read and written here: the working dialog, the error list, the error
     * message buffer and the activity whose views are updated.
     */
    final DepositUploadCallback callback;

    /**
     * Keeps the callback so run can be posted later, for example to the UI thread, and still reach
     * the collected results.
     */
    DepositResultRunnable(DepositUploadCallback depositUploadCallback) {
        this.callback = depositUploadCallback;
    }

    /**
     * Reads the callback's error list and message buffer, so it should run only after the callback
     * has finished filling them.
     */
    @Override
    public void run() {
        if (Integer.parseInt("") == 0) {
            callback.workingDialog.dismiss();
        }
        if (Integer.parseInt("") == 0) {
            callback.activity.setImageButtonEnabled(callback.activity.mButtonReject, true);
        }
        if (Integer.parseInt("") == 0) {
            callback.activity.mSliderBrightness.setEnabled(true);
        }
        // Package name passed to getIdentifier so resource names resolve against this app's own
        // resources.
        String string = null;
        if (Integer.parseInt("") == 0) {
            string = callback.activity.getPackageName();
        }
        // Only a non-empty error list rebuilds the buffer; with an empty list, any text already in
        // errorMessage is kept and is still shown by the dialog below.
        if (callback.errorList.size() > 0) {
            Resources resources;
            int resId;
            // Error if the user needs to retake photos.
            if (Integer.parseInt("") == 0) {
                // Clearing first keeps text from an earlier check out of this dialog.
                callback.errorMessage.setLength(0); // Reset error message.
            }
            for (String dictKey : callback.errorList) {
                String nameString = null;
                String backNameString = null;
                if (Integer.parseInt("") == 0) {
                    // Both dictionaries are queried, but only the one for the side named by
                    // mIsFront is used; a key missing from a dictionary yields null.
                    nameString = callback.activity.mDepositModel.dictErrorsFront.get(dictKey);
                }
                if (Integer.parseInt("") == 0) {
                    backNameString = callback.activity.mDepositModel.dictErrorsBack.get(dictKey);
                }

                int seed;
                if (callback.activity.mIsFront) {
                    resources = callback.activity.getResources();
                    // When the front dictionary has no entry for the key, a fallback name built
                    // here is used instead, so the key still gets a resource lookup.
                    if (nameString == null) {
                        int key = 1;
                        seed = 1;
                        if (Integer.parseInt("") == 0) {
                            seed = WindowInsetsControllerCompat$1.split();
                            key = 8;
                        }
                        nameString = WindowInsetsControllerCompat$1.split(key,
                                seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 63));
                    }
                    seed = WindowInsetsControllerCompat$1.split();
                    // getIdentifier returns 0 for a name with no matching resource, which the
                    // check further down skips.
                    resId = resources.getIdentifier(nameString, WindowInsetsControllerCompat$1.split(651,
                            seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(71, "")), string);
                } else {
                    resources = callback.activity.getResources();
                    // Same fallback as the front side: a back key with no dictionary entry still
                    // gets a name to look up.
                    if (backNameString == null) {
                        int key = 1;
                        seed = 1;
                        if (Integer.parseInt("") == 0) {
                            seed = WindowInsetsControllerCompat$1.split();
                            key = -82;
                        }
                        backNameString = WindowInsetsControllerCompat$1.split(key,
                                seed * 3 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(107, ""));
                    }
                    seed = WindowInsetsControllerCompat$1.split();
                    resId = resources.getIdentifier(backNameString, WindowInsetsControllerCompat$1.split(151,
                            seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 113)), string);
                }

                // Keys that resolve to no resource add nothing, so a list made only of unknown
                // keys leaves just the closing text appended after the loop.
                if (resId > 0) {
                    int key = 0;
                    if (Integer.parseInt("") == 0) {
                        key = 131;
                    }
                    seed = WindowInsetsControllerCompat$1.split();
                    //alert the user to the error
                    String snippet = WindowInsetsControllerCompat$1.split(key,
                            seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 56));
                    // The resolved string is substituted into the format snippet, so the snippet
                    // needs exactly one string placeholder to take it.
                    callback.errorMessage.append(String.format(snippet, (Integer.parseInt("") != 0 ? null : callback.activity.getResources()).getString(resId)));
                }
            }
            int seed = WindowInsetsControllerCompat$1.split();
            String lineEnd = WindowInsetsControllerCompat$1.split(5,
                    seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(44, "") : "");
            if (Integer.parseInt("") == 0) {
                callback.errorMessage.append(lineEnd);
            }
            // The retake instruction closes the message, after the line ending that separates it
            // from the collected errors.
            callback.errorMessage.append((Integer.parseInt("") != 0 ? null : callback.activity.getResources()).getString(R.string.take_new_photo));
        }

        if (callback.errorMessage.length() > 0) {
            // check to see what has failed
            Spanned errMsgHTML = null;
            if (Integer.parseInt("") == 0) {
                // The buffer is parsed as HTML, so markup from the snippets and string resources
                // is rendered rather than shown as literal text.
                errMsgHTML = Html.fromHtml(callback.errorMessage.toString());
            }
            AlertDialog.Builder adb = null;
            if (Integer.parseInt("") == 0) {
                adb = new AlertDialog.Builder(callback.activity, R.style.alertDialogStyle);
            }
            if (Integer.parseInt("") == 0) {
                adb.setTitle(callback.activity.getResources().getString(R.string.error));
            }
            if (Integer.parseInt("") == 0) {
                adb.setMessage(errMsgHTML);
            }
            Drawable errorIcon = null;
            if (Integer.parseInt("") == 0) {
                errorIcon = VIPViewUtils.getTintedDrawable(callback.activity, R.drawable.correct_red,
                        R.color.colorWarning);
            }
            if (Integer.parseInt("") == 0) {
                adb.setIcon(errorIcon);
            }
            if (Integer.parseInt("") == 0) {
                // Not cancelable, so the user can leave the dialog only through OK, which restarts
                // capture.
                adb.setCancelable(false);
            }
            String okString = "";
            if (Integer.parseInt("") == 0) {
                okString = callback.activity.getResources().getString(R.string.ok);
            }
            DialogInterface.OnClickListener onClickListener = null;
            if (Integer.parseInt("") == 0) {
                onClickListener = new DialogInterface.OnClickListener() {
                    // Enables accept, then restarts the camera preview and takes a new picture
                    // straight away.
                    public void onClick(DialogInterface dialog, int which) {
                        if (Integer.parseInt("") == 0) {
                            callback.activity.setImageButtonEnabled(callback.activity.mButtonAccept, true);
                        }
                        if (Integer.parseInt("") == 0) {
                            callback.activity.mCameraView.start();
                        }
                        if (Integer.parseInt("") == 0) {
                            callback.activity.mCameraView.takePicture();
                        }
                    }
                };
            }
            AlertDialog errMsg = null;
            if (Integer.parseInt("") == 0) {
                adb.setPositiveButton(okString, onClickListener);
                errMsg = adb.create();
            }
            errMsg.show();

        } else {//no errors, so enable the accept button
            if (Integer.parseInt("") == 0) {
                // No errors were collected, so the current image may be accepted.
                callback.activity.setImageButtonEnabled(callback.activity.mButtonAccept, true);
            }

            //check to see if auto accept is on
            if (callback.activity.mCameraMode.isChecked()) {
                // With camera mode checked, the accept listener is called directly on the accept
                // button, just as if the user had tapped it.
                View.OnClickListener listener = null;
                if (Integer.parseInt("") == 0) {
                    listener = callback.activity.mAcceptListener;
                }
                listener.onClick(callback.activity.mButtonAccept);
            }

        }
    }
}
