/*
 * Builds a message dialog with a positive button, plus a cancel button when asked; both buttons
 * have no listener, so a tap only closes the dialog. The dialog is shown before it is returned, so
 * the caller can keep it and dismiss it later.
 */
package app.contacts

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The bridge's one-button message dialogs. */
object AlertDialogs {
    @JvmStatic
    fun showDialog(context: Context?, title: String?, message: String, cancelable: Boolean,
                   cancelOnTouchOutside: Boolean, buttonText: String, withCancel: Boolean): AlertDialog {
        // The non-null assertion throws NullPointerException for a null context before anything is
        // built.
        val builder = AlertDialog.Builder(context!!).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(buttonText, null)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        if (withCancel) builder.setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        dialog.show()
        return dialog
    }
}
