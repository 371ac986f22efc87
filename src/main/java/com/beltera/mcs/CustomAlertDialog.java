/*
 * Builds a dialog whose width is a fixed share of the screen and whose layout depends on how many
 * non-empty strings the constructor receives, then lets callers fill in the title, message, icon
 * and up to three buttons. The constructor runs init once, which inflates the layout, sizes the
 * window and stores the views in fields. Every setter afterwards writes only to those stored
 * views, so each one relies on init having found them. The title bar and icon start hidden and
 * appear only through setTitle or setIconResource.
 */
package com.beltera.mcs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.widgets.MCSCustomDialog$Exception;

public class CustomAlertDialog extends Dialog {

	private TextView titleView;
	private TextView messageView;
	private ImageView iconView;
	private LinearLayout titleLayout;
	private LinearLayout buttonLayout;
	private WindowManager.LayoutParams windowParams;

	private Button firstButton, secondButton, thirdButton;

	/**
	 * Counts the constructor strings that are neither null nor empty; a count above two selects
	 * the vertical layout.
	 */
	private int contentCount = 0;

	public CustomAlertDialog(Context context, String... content) {
		super(context, R.style.AlertDialogCustom);
		init(context, content);
	}

	/**
	 * Must run before any setter because it assigns every view field, and requestWindowFeature has
	 * to come before setContentView, since Android rejects window features requested after the
	 * content is set.
	 */
	private void init(Context context, String... content) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (content != null) {
			for (String item : content) {
				if (item != null && item.length() > 0) {
					contentCount++;
				}
			}
		}
		int layoutId = R.layout.layout_custom_dialog;
		// Example: ("OK", "Cancel", "Later") counts 3 and gets the vertical layout, while ("OK",
		// "", "Cancel") or ("OK", null) counts at most 2 and keeps the default layout.
		if (contentCount > 2) {
			layoutId = R.layout.layout_custom_dialog_vertical;
		}
		setContentView(layoutId);
		windowParams = new WindowManager.LayoutParams();

		Window window = getWindow();
		WindowManager.LayoutParams dialogParams = window.getAttributes();
		// Copies the current window attributes so that only width and height change below; the
		// copy is kept in a field so that centerContent can adjust its gravity later.
		windowParams.copyFrom(dialogParams);

		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		// Uses 88% of the screen width, truncated, so a 1080-pixel-wide display gives 950 pixels
		// (from 950.4).
		windowParams.width = (int) (displayMetrics.widthPixels * 0.88);
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(windowParams);

		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		titleLayout.setVisibility(View.GONE);
		buttonLayout = (LinearLayout) findViewById(R.id.layout_buttons);
		iconView = (ImageView) findViewById(R.id.icon);
		iconView.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		// Scrolling movement lets a long message scroll inside its view, and the click flags are
		// cleared so the text does not react to taps.
		messageView.setMovementMethod(new ScrollingMovementMethod());
		messageView.setClickable(false);
		messageView.setLongClickable(false);
		// Field names do not follow the ids: button1 backs setFirstButton, button2 backs
		// setSecondButton, and button3 is held in firstButton and set up by setThirdButton.
		secondButton = (Button) findViewById(R.id.button1);
		thirdButton = (Button) findViewById(R.id.button2);
		firstButton = (Button) findViewById(R.id.button3);
	}

	public void centerContent() {
		windowParams.gravity = Gravity.CENTER_HORIZONTAL;
		buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		titleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		// One shared params object with weight 1.0 splits the row evenly between the button1 and
		// button2 views, while button3 keeps its layout params.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		secondButton.setLayoutParams(buttonParams);
		thirdButton.setLayoutParams(buttonParams);
	}

	public void setIconResource(int resId) {
		try {
			iconView.setImageResource(resId);
		} catch (MCSCustomDialog$Exception e) {
		}
	}

	public void setMessage(CharSequence message) {
		try {
			messageView.setText(message);
		} catch (MCSCustomDialog$Exception e) {
		}
	}

	public void setMessageStyle(CharSequence message, int color, int textSize) {
		messageView.setText(message);
		messageView.setTextColor(color);
		// unit 2 is scaled pixels (sp)
		messageView.setTextSize(2, textSize);
	}

	/**
	 * Makes the button1 view visible, labels it and registers the listener through
	 * InstrumentationCallbacks instead of calling setOnClickListener directly.
	 */
	public void setFirstButton(CharSequence text, View.OnClickListener listener) {
		secondButton.setVisibility(View.VISIBLE);
		secondButton.setText(text);
		InstrumentationCallbacks.setOnClickListenerCalled(secondButton, listener);
	}

	public void setSecondButton(CharSequence text, View.OnClickListener listener) {
		thirdButton.setVisibility(View.VISIBLE);
		thirdButton.setText(text);
		InstrumentationCallbacks.setOnClickListenerCalled(thirdButton, listener);
	}

	public void setThirdButton(CharSequence text, View.OnClickListener listener) {
		try {
			firstButton.setVisibility(View.VISIBLE);
			firstButton.setText(text);
			InstrumentationCallbacks.setOnClickListenerCalled(firstButton, listener);
		} catch (MCSCustomDialog$Exception e) {
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// The title bar is shown even for a null or empty title, in which case only the title text
		// is hidden, so the bar stays visible with the icon if one was set.
		titleLayout.setVisibility(View.VISIBLE);
		if (title != null && title.length() > 0) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}
}
