/*
 * Shows a contact page whose content comes first from string resources and then from a map that
 * MessageCatalog returns for the app's default message group. refreshData inflates the layout,
 * sets the title bar and calls bindViews. bindViews finds the views, fills them with resource
 * defaults, gives each clickable row a tag and finally calls populateContactInfo, which overwrites
 * those defaults and decides which address, phone, email and social rows stay visible. onClick
 * compares the clicked view's tag to choose between dialling, composing an email or opening
 * WebViewActivity. sourceType, taken from the launching intent, is passed on to that web view.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * This Class loads ContactUs page. All contact details are displayed.
 */
@SuppressWarnings("unchecked")
public class ContactUs extends BaseActivity2 implements
		View.OnClickListener {

	/**
	 * populateContactInfo replaces these icons only when the bitmap loaded for the catalog image
	 * text is non-null, so a failed load keeps the layout's image.
	 */
	private ImageView phoneIcon, emailIcon, facebookIcon, twitterIcon;

	/**
	 * Matched by index with contactText1..3 and contactLayout1..3; together they form up to three
	 * phone rows.
	 */
	private TextView timingText1, timingText2, timingText3;

	/**
	 * onClick reads contactText1..3 back to build the number it dials, so whatever text is shown
	 * in a row is what gets dialled.
	 */
	private TextView contactText1, contactText2, contactText3, nameText,
			addressText;

	/**
	 * Assigned in bindViews and null until refreshData has run; populateContactInfo writes into
	 * them, so it must run after binding.
	 */
	private LinearLayout contactPageLayout, addressLayout, contactLayout1,
			contactLayout2, contactLayout3,emailLayout,
			facebookLayout, twitterLayout;

	/**
	 * Holds the catalog map for the contact group; it stays null when the lookup finds nothing,
	 * and onClick checks for null before reading it.
	 */
	private Map<String, Object> contactInfo = null;

	/**
	 * Stays -1 unless the launching intent carries the int extra with value 1; it is forwarded to
	 * WebViewActivity as an extra.
	 */
	private int sourceType = -1;

	/**
	 * Does nothing here; the page's views are built in refreshData instead.
	 */
	@Override
	public void setupLayout() {

	}

	/**
	 * Overwrites the resource defaults set by bindViews with values from the catalog map, and
	 * shows or hides each section depending on whether its keys exist and hold non-null values.
	 */
	private void populateContactInfo()
	{
		// The same group id is used for the map lookup and for every icon lookup below.
		String messageGroupId = getApplicationContext().getString(
				R.string.app_default_group_id);

		// A null result skips all catalog handling and goes to the final else, which may hide the
		// whole page.
		contactInfo = MessageCatalog.getInstance().getGroupMap(getApplicationContext(),
				XorStringDecoder.decodeString("", 160),
				XorStringDecoder.decodeString("", 855), messageGroupId);

		if (contactInfo != null) {
			// The address is built by appending up to four optional map values in a fixed order;
			// it stays empty if none of them is present.
			String storeCommonDetails = "";

			// The name row is hidden when the key is missing or its value is null.
			if (contactInfo.containsKey(XorStringDecoder.decodeString("", 3))) {
				if (contactInfo.get(XorStringDecoder.decodeString("", 108)) != null) {
					nameText.setText(contactInfo
							.get(XorStringDecoder.decodeString("", 1333)).toString());
				} else {
					nameText.setVisibility(View.GONE);
				}
			} else {
				nameText.setVisibility(View.GONE);
			}

			if (contactInfo.containsKey(XorStringDecoder.decodeString("", 221))
					&& contactInfo.get(XorStringDecoder.decodeString("", 188)) != null) {
				storeCommonDetails = contactInfo
						.get(XorStringDecoder.decodeString("", 165)).toString();
			}

			if (contactInfo.containsKey(XorStringDecoder.decodeString("", 175))
					&& contactInfo.get(XorStringDecoder.decodeString("", 76)) != null) {
				StringBuilder formattedAddr = new StringBuilder();
				formattedAddr.append(storeCommonDetails);
				formattedAddr.append("");
				formattedAddr.append(contactInfo
						.get(XorStringDecoder.decodeString("", 23)).toString());
				storeCommonDetails = formattedAddr.toString();
			}

			// Unlike the other address parts, this one also needs a non-empty string, and it is
			// preceded by its own separator.
			if (contactInfo.containsKey(XorStringDecoder.decodeString("", -3))
					&& contactInfo.get(XorStringDecoder.decodeString("", -17)) != null
					&& contactInfo.get(XorStringDecoder.decodeString("", 1525)).toString()
							.length() > 0) {
				StringBuilder formattedAddr = new StringBuilder();
				formattedAddr.append(storeCommonDetails);
				formattedAddr.append(XorStringDecoder.decodeString("", -94));
				formattedAddr.append(contactInfo
						.get(XorStringDecoder.decodeString("", 5)).toString());
				storeCommonDetails = formattedAddr.toString();
			}

			if (contactInfo.containsKey(XorStringDecoder.decodeString("", 71))
					&& contactInfo.get(XorStringDecoder.decodeString("", -4)) != null) {
				StringBuilder formattedAddr = new StringBuilder();
				formattedAddr.append(storeCommonDetails);
				formattedAddr.append("");
				formattedAddr.append(contactInfo
						.get(XorStringDecoder.decodeString("", 4)).toString());
				storeCommonDetails = formattedAddr.toString();
			}

			// Set even when empty, which clears any address text from the layout.
			addressText.setText(storeCommonDetails);

			// This only ever shows the address row; hiding it is left to bindViews, which checked
			// the layout's texts.
			if ((contactInfo.containsKey(XorStringDecoder.decodeString("", -2))
					&& contactInfo.get(XorStringDecoder.decodeString("", -86)) != null)
					|| !TextUtils.isEmpty(storeCommonDetails)) {
				addressLayout.setVisibility(View.VISIBLE);
			}

			// A non-empty single number takes this branch and hides rows two and three; otherwise
			// a list of entries is tried next.
			if (contactInfo.containsKey(XorStringDecoder.decodeString("", 192))
					&& contactInfo.get(XorStringDecoder.decodeString("", -4)) != null
					&& !contactInfo.get(XorStringDecoder.decodeString("", 171))
							.toString().equalsIgnoreCase("")) {
				// A single phone number with an optional list of timings
				contactLayout2.setVisibility(View.GONE);
				contactLayout3.setVisibility(View.GONE);
				contactLayout1.setVisibility(View.VISIBLE);
				String phone = contactInfo.get(XorStringDecoder.decodeString("", 5)).toString();

				// When the remove-formatting flag is false the number goes through
				// formatPhoneNumber; when it is true it is shown as stored.
				if(!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled))
					phone = OnDotAppUtils.formatPhoneNumber(phone,
							true);

				contactText1.setText(phone);

				if (contactInfo.containsKey(XorStringDecoder.decodeString("", 3))
						&& contactInfo.get(XorStringDecoder.decodeString("", 49)) != null) {
					// asStringList gives an empty list for anything that is not an ArrayList, and
					// that hides the timing text.
					List<String> timeList = asStringList(contactInfo
							.get(XorStringDecoder.decodeString("", 23)));
					if (timeList != null && !timeList.isEmpty()) {
						StringBuilder timeText = new StringBuilder();
						// Blank and null entries are skipped, and each kept entry ends with a
						// newline: ["Mon-Fri 9-5", "", null, "Sat 10-2"] gives "Mon-Fri 9-5\nSat
						// 10-2\n". If every entry is skipped, the text is empty and the timing
						// view is hidden.
						for (String time : timeList) {
							if (time != null && !time.equalsIgnoreCase("")) {
								timeText.append(time + "\n");
							}
						}
						if (!timeText.toString().equalsIgnoreCase("")) {
							timingText1.setText(timeText.toString());
						} else {
							timingText1.setVisibility(View.GONE);
						}
					} else {
						timingText1.setVisibility(View.GONE);
					}
				} else {
					timingText1.setVisibility(View.GONE);
				}

				Bitmap bmp = loadBitmap(MessageCatalog.getInstance().getPrefixedText(this,
						getString(R.string.app_contactus_phoneImage_value), messageGroupId));
				if (bmp != null)
					phoneIcon.setImageBitmap(bmp);
			} else if (contactInfo.containsKey(XorStringDecoder.decodeString("", 3))
					&& contactInfo.get(XorStringDecoder.decodeString("", 4)) != null) {
				// Up to three phone numbers, each with its own timing
				ArrayList<Object> timeDetails = (ArrayList<Object>) contactInfo
						.get(XorStringDecoder.decodeString("", -16));
				// Sorts the entries by a string field so they fill rows one to three in that
				// order. A null entry or a missing field counts as "" and sorts first. Non-null
				// elements must be HashMaps for these casts to succeed.
				Collections.sort(timeDetails, (o1, o2) -> {
					String pName1 = "";
					if (o1 != null
							&& ((HashMap<String, Object>) o1)
							.get(StringDecryptor.decrypt(1935, "")) != null) {
						pName1 = ((HashMap<String, Object>) o1)
								.get(StringDecryptor.decrypt(-68, "")).toString();
					}

					String pName2 = "";
					if (o2 != null
							&& ((HashMap<String, Object>) o2)
							.get(StringDecryptor.decrypt(113, "")) != null) {
						pName2 = ((HashMap<String, Object>) o2)
								.get(StringDecryptor.decrypt(1147, "")).toString();
					}

					// String.compareTo is case-sensitive and compares char values, so "B" sorts
					// before "a".
					return pName1
							.compareTo(pName2);
				});

				// All three rows are hidden and the first row's texts are cleared first, so only
				// entries with non-empty values make a row visible again.
				String txt = "";
				contactLayout1
						.setVisibility(View.GONE);
				contactLayout2
						.setVisibility(View.GONE);
				contactLayout3
						.setVisibility(View.GONE);

				contactText1.setText(txt);

				timingText1.setText(txt);
				// i counts only HashMap elements, so other elements use no row; entries after the
				// third are read but change nothing.
				int i=0;
				for (Object timeTemp : timeDetails) {
					if (timeTemp instanceof HashMap<?, ?>) {
						HashMap<String, Object> timeData = (HashMap<String, Object>) timeTemp;

						if (i == 0) {
							if (timeData
									.containsKey(XorStringDecoder.decodeString("", 156))
									&& timeData
									.get(XorStringDecoder.decodeString("", 483)) != null) {
								txt = timeData.get(XorStringDecoder.decodeString("", 2107)).toString();
								// An empty timing value leaves timingText1 with the cleared text
								// set above.
								if (!txt.equalsIgnoreCase("")) {
									timingText1.setText(txt);
									timingText1
											.setContentDescription(txt.replace("", XorStringDecoder.decodeString("", 11)));
								}
							}
							if (timeData
									.containsKey(XorStringDecoder.decodeString("", 74))
									&& timeData
									.get(XorStringDecoder.decodeString("", 2107)) != null) {
								txt = timeData.get(XorStringDecoder.decodeString("", 35)).toString();
								if (!txt.equalsIgnoreCase("")) {
									if(!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled))
										txt = OnDotAppUtils.formatPhoneNumber(txt,true);
									contactText1.setText(txt);
									// Only a non-empty number makes the row visible; a timing
									// value on its own does not.
									contactLayout1.setVisibility((View.VISIBLE));
								}
							}
							// Every entry loads the same phone image into the single phoneIcon, so
							// the result does not depend on how many rows are filled.
							Bitmap bmp = loadBitmap(MessageCatalog.getInstance().getPrefixedText(this,
									getString(R.string.app_contactus_phoneImage_value), messageGroupId));
							if (bmp != null)
								phoneIcon.setImageBitmap(bmp);
						} else if(i == 1) {
							if (timeData
									.containsKey(XorStringDecoder.decodeString("", 3))
									&& timeData
									.get(XorStringDecoder.decodeString("", 9)) != null) {
								txt = timeData.get(XorStringDecoder.decodeString("", 559)).toString();
								if (!txt.equalsIgnoreCase("")) {
									// Rows two and three write their timing only when it is
									// non-empty; their earlier text is not cleared in this branch.
									timingText2.setText(txt);
									timingText2
											.setContentDescription(txt.replace("", XorStringDecoder.decodeString("", 47)));
								}
							}
							if (timeData
									.containsKey(XorStringDecoder.decodeString("", 477))
									&& timeData
									.get(XorStringDecoder.decodeString("", 173)) != null) {
								txt = timeData.get(XorStringDecoder.decodeString("", 122)).toString();
								if (!txt.equalsIgnoreCase("")) {
									if(!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled))
										txt = OnDotAppUtils.formatPhoneNumber(txt,true);
									contactText2.setText(txt);
									// Row two becomes visible only through its own non-empty
									// number, independent of row one.
									contactLayout2.setVisibility((View.VISIBLE));
								}
							}
							Bitmap bmp = loadBitmap(MessageCatalog.getInstance().getPrefixedText(this,
									getString(R.string.app_contactus_phoneImage_value), messageGroupId));
							if (bmp != null)
								phoneIcon.setImageBitmap(bmp);
						} else if(i == 2) {
							if (timeData
									.containsKey(XorStringDecoder.decodeString("", 351))
									&& timeData
									.get(XorStringDecoder.decodeString("", 167)) != null) {
								txt = timeData.get(XorStringDecoder.decodeString("", 4)).toString();
								if (!txt.equalsIgnoreCase("")) {
									timingText3.setText(txt);
									timingText3
											.setContentDescription(txt.replace("", XorStringDecoder.decodeString("", 3)));
								}
							}
							if (timeData
									.containsKey(XorStringDecoder.decodeString("", 6))
									&& timeData
									.get(XorStringDecoder.decodeString("", -64)) != null) {
								txt = timeData.get(XorStringDecoder.decodeString("", 561)).toString();
								if (!txt.equalsIgnoreCase("")) {
									if(!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled))
										txt = OnDotAppUtils.formatPhoneNumber(txt,true);
									contactText3.setText(txt);
									// Row three follows the same rule as rows one and two: a
									// non-empty number shows it.
									contactLayout3.setVisibility((View.VISIBLE));
								}
							}
							Bitmap bmp = loadBitmap(MessageCatalog.getInstance().getPrefixedText(this,
									getString(R.string.app_contactus_phoneImage_value), messageGroupId));
							if (bmp != null)
								phoneIcon.setImageBitmap(bmp);
						}
						i++;
					}
				}
			} else {
				// With no phone information only row one is hidden; rows two and three are not
				// changed here.
				contactLayout1
						.setVisibility(View.GONE);
			}

			// These three are hidden before the checks below, so the catalog map alone decides
			// them and overrides the resource-based visibility set in bindViews.
			emailLayout.setVisibility(View.GONE);
			facebookLayout.setVisibility(View.GONE);
			twitterLayout.setVisibility(View.GONE);

			// Email check
			if (contactInfo.containsKey(XorStringDecoder.decodeString("", 45))
					&& contactInfo.get(XorStringDecoder.decodeString("", 1683)) != null
					&& !"".equalsIgnoreCase(contactInfo
							.get(XorStringDecoder.decodeString("", 441)).toString())) {
				// The email text view is looked up here instead of in bindViews; it is only needed
				// when the map supplies an address.
				TextView emailText = (TextView) findViewById(R.id.text_email);
				emailText.setText(contactInfo
						.get(XorStringDecoder.decodeString("", 4)).toString());
				emailLayout.setVisibility(View.VISIBLE);
				// The tag is set again here so that onClick sends taps on this row to the email
				// action.
				emailLayout.setTag(XorStringDecoder.decodeString("", 6));
				Bitmap bmp = loadBitmap(MessageCatalog.getInstance().getPrefixedText(this,getString(R.string.app_contactus_emailImage_value), messageGroupId));
				if (bmp != null)
					emailIcon.setImageBitmap(bmp);
			}

			// Facebook check
			if (contactInfo.containsKey(XorStringDecoder.decodeString("", 15))
					&& contactInfo.get(XorStringDecoder.decodeString("", 143)) != null
					&& !"".equalsIgnoreCase(contactInfo
							.get(XorStringDecoder.decodeString("", 259)).toString())) {
				// The tag set here routes taps on this row to the in-app web view branch of
				// onClick.
				facebookLayout.setTag(XorStringDecoder.decodeString("", 4));
				facebookLayout
						.setVisibility(View.VISIBLE);
				Bitmap bmp = loadBitmap(MessageCatalog.getInstance().getPrefixedText(this,getString(R.string.app_contactus_facebookImage_value), messageGroupId));
				if (bmp != null)
					facebookIcon.setImageBitmap(bmp);
			}

			// Twitter check
			if (contactInfo.containsKey(XorStringDecoder.decodeString("", 3))
					&& contactInfo.get(XorStringDecoder.decodeString("", 6)) != null
					&& !"".equalsIgnoreCase(contactInfo
							.get(XorStringDecoder.decodeString("", -83)).toString().trim())) {
				twitterLayout.setTag(XorStringDecoder.decodeString("", -52));
				twitterLayout
						.setVisibility(View.VISIBLE);
				Bitmap bmp = loadBitmap(MessageCatalog.getInstance().getPrefixedText(this,getString(R.string.app_contactus_twitterImage_value), messageGroupId));
				if (bmp != null)
					twitterIcon.setImageBitmap(bmp);
			}
		} else if (getResources().getBoolean(R.bool.app_contactus_noContactDisplayBeforeLogin_enabled)) {
			// With no map and this flag on, the whole page is hidden; with the flag off, the
			// resource defaults from bindViews stay on screen.
			contactPageLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns the same ArrayList cast to List<String>, with no check on element types; any other
	 * object, null included, gives an immutable empty list.
	 */
	public List<String> asStringList(Object o) {
		try {
			if (o instanceof ArrayList)
				return (ArrayList<String>) o;
			return Collections.emptyList();
		} catch (ContactUs$ArrayOutOfBoundsException a) {
			return null;
		}
	}

	@Override
	public void refreshData() {

		// Inflates with a null root, so the page view is attached only through setPageView.
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecryptor.decrypt(-4,""));
		View v = inflater.inflate(R.layout.layout_contact_us, null);
		setPageView(v);
		Intent extras = getIntent();
		// A missing extra reads as -1; only the value 1 sets sourceType and passes true as the
		// second title-bar flag.
		if (extras.getIntExtra(StringDecryptor.decrypt(5, ""), -1) == 1) {
			sourceType = 1;
			configureTitleBar(true, true,
					false,
					getResources().getString(R.string.app_global_contactUs_text));
		} else {
			configureTitleBar(true, false,
					false,
					getResources().getString(R.string.app_global_contactUs_text));
		}
		// Must come after setPageView so that findViewById finds the newly inflated views.
		bindViews();
		// Sets the accessibility reading order: title text, then the left image if it is visible,
		// then the address row.
		if(imageLeft.getVisibility() == View.VISIBLE) {
			imageLeft
					.setAccessibilityTraversalAfter(R.id.titlebar_text);
			addressLayout
					.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
		} else {
			addressLayout
					.setAccessibilityTraversalAfter(R.id.titlebar_text);
		}
		
	}
    
	/**
	 * Routes each tap by comparing the view's tag. getTag() is dereferenced, and every view this
	 * listener is set on gets a tag in bindViews. The first three checks are independent ifs, and
	 * the dial checks form their own chain.
	 */
	@Override
	public void onClick(View v) {
		if (v.getTag().equals(StringDecryptor.decrypt(48, ""))) {

			Intent webInAppIntent = new Intent(ContactUs.this,
					WebViewActivity.class);
			// The URL defaults to a string resource and is replaced by the catalog value only when
			// the map holds a non-null one.
			String fbUrl = getString(R.string.contact_facebook);
			if (contactInfo != null
					&& contactInfo.containsKey(StringDecryptor.decrypt(13, ""))
					&& contactInfo.get(StringDecryptor.decrypt(160, "")) != null) {
				fbUrl = contactInfo.get(StringDecryptor.decrypt(575, "")).toString();
			}

			webInAppIntent.putExtra(StringDecryptor.decrypt(85, ""), fbUrl);
			webInAppIntent.putExtra(StringDecryptor.decrypt(6, ""), getResources().getString(R.string.app_global_contactUs_text));
			webInAppIntent.putExtra(StringDecryptor.decrypt(46, ""), sourceType);
			startActivity(webInAppIntent);

		}

		if (v.getTag().equals(StringDecryptor.decrypt(51, ""))) {
			Intent twInAppIntent = new Intent(ContactUs.this,
					WebViewActivity.class);
			// Same fallback rule as the other web link: the resource URL is used unless the map
			// provides a value.
			String twUrl = getString(R.string.contact_twitter);
			if (contactInfo != null
					&& contactInfo.containsKey(StringDecryptor.decrypt(3, ""))
					&& contactInfo.get(StringDecryptor.decrypt(63, "")) != null) {
				twUrl = contactInfo.get(StringDecryptor.decrypt(-63, "")).toString();
			}

			twInAppIntent.putExtra(StringDecryptor.decrypt(6, ""), twUrl);
			twInAppIntent.putExtra(StringDecryptor.decrypt(5, ""), getResources().getString(R.string.app_global_contactUs_text));
			twInAppIntent.putExtra(StringDecryptor.decrypt(178, ""), sourceType);
			startActivity(twInAppIntent);
		}

		if (v.getTag().equals(StringDecryptor.decrypt(3, ""))) {
			new Intent(StringDecryptor.decrypt(5, ""));
			String emailAddr;
			if (contactInfo != null
					&& contactInfo.containsKey(StringDecryptor.decrypt(117, ""))
					&& contactInfo.get(StringDecryptor.decrypt(-32, "")) != null) {
				emailAddr = contactInfo.get(StringDecryptor.decrypt(117, "")).toString();
			} else {
				// With no map, or no usable value in it, the address comes from the resources.
				emailAddr = getString(R.string.app_contactus_contactEmail_value);
			}

			// The subject is the email_subject format filled with the app name; no CC list is
			// passed.
			sendEmail(new String[] { emailAddr }, null,
					String.format(getResources().getString(R.string.email_subject), getResources().getString(R.string.app_appName_value)), 
					getString(R.string.third_party_email_content));
		}

		if (v.getTag().equals(StringDecryptor.decrypt(27, ""))) {
			// Dials the row's displayed text with one substring removed and the ends trimmed, so
			// any formatting left after that removal goes to the dialler.
			String textToDial = contactText1.getText().toString()
					.replace(StringDecryptor.decrypt(132,""), "").trim();
			openUrl(textToDial);
		} else if (v.getTag().equals(StringDecryptor.decrypt(2279,""))) {
			String textToDial = contactText2.getText().toString()
					.replace(StringDecryptor.decrypt(6,""), "").trim();
			openUrl(textToDial);
		} else if (v.getTag().equals(StringDecryptor.decrypt(115,""))) {
			String textToDial = contactText3.getText().toString()
					.replace(StringDecryptor.decrypt(-36,""), "").trim();
			openUrl(textToDial);
		}
	}

	@Override
	protected void onPostResume() {
		// The superclass call has to come first, before anything else in this lifecycle method.
		super.onPostResume();

		// Moves accessibility focus to the title once the page is shown
		Runnable accessibilityRunnable = () -> {
			if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
				titleText2.requestFocus();
				titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			}
		};

		// Each resume creates its own single-thread scheduler and schedules one run of the
		// runnable 500 ms later.
		Executors.newSingleThreadScheduledExecutor().schedule(accessibilityRunnable, 500, TimeUnit.MILLISECONDS);
	}
	
	/**
	 * Binding views
	 */
	private void bindViews() {
		// Sets resource defaults for every section before populateContactInfo, at the end,
		// overrides them with catalog data.
		contactPageLayout = (LinearLayout) findViewById(R.id.layout_contact_page);
		addressLayout = (LinearLayout) findViewById(R.id.layout_contact_address);
		nameText = (TextView) findViewById(R.id.text_name);
		addressText = (TextView) findViewById(R.id.text_address);

		// At this point the texts are the ones in the inflated layout; populateContactInfo may
		// show the row again.
		if (TextUtils.isEmpty(nameText.getText())
				&& TextUtils.isEmpty(addressText.getText())) {
			addressLayout.setVisibility(View.GONE);
		}

		contactLayout1 = (LinearLayout) findViewById(R.id.layout_contact_1);
		phoneIcon = (ImageView) findViewById(R.id.contact_icon_1);
		contactText1 = (TextView) findViewById(R.id.text_contact_1);
		timingText1 = (TextView) findViewById(R.id.text_timing_1);
		contactLayout1.setOnClickListener(this);
		// These tags are the values onClick compares against to choose which row's number to dial.
		contactLayout1.setTag(XorStringDecoder.decodeString("", 357));

		contactLayout2 = (LinearLayout) findViewById(R.id.layout_contact_2);
		contactText2 = (TextView) findViewById(R.id.text_contact_2);
		timingText2 = (TextView) findViewById(R.id.text_timing_2);
		contactLayout2.setOnClickListener(this);
		contactLayout2.setTag(XorStringDecoder.decodeString("", 85));

		contactLayout3 = (LinearLayout) findViewById(R.id.layout_contact_3);
		contactText3 = (TextView) findViewById(R.id.text_contact_3);
		timingText3 = (TextView) findViewById(R.id.text_timing_3);
		contactLayout3.setOnClickListener(this);
		contactLayout3.setTag(XorStringDecoder.decodeString("", 1715));

		emailLayout = (LinearLayout) findViewById(R.id.layout_email);
		facebookLayout = (LinearLayout) findViewById(R.id.layout_facebook);
		twitterLayout = (LinearLayout) findViewById(R.id.layout_twitter);

		TextView facebookText = (TextView) findViewById(R.id.text_facebook);
		TextView facebookDescText = (TextView) findViewById(R.id.text_facebook_desc);
		TextView twitterText = (TextView) findViewById(R.id.text_twitter);
		TextView twitterDescText = (TextView) findViewById(R.id.text_twitter_desc);

		// ------------------------------------------------------------------------------------------------------------------------------------------------
		// Facebook section.
		StringBuilder strBFacebook;
		// The content description is the title text, a separator, the description text and the
		// localized word for a link, so screen readers read the row as one link.
		strBFacebook = new StringBuilder();
		strBFacebook.append(facebookText.getText().toString());
		String facebookAppendDescName = XorStringDecoder.decodeString("", 1935);
		strBFacebook.append(facebookAppendDescName);
		facebookAppendDescName = facebookDescText.getText().toString();
		strBFacebook.append(facebookAppendDescName);
		strBFacebook.append("");
		strBFacebook.append(getResources().getString(R.string.link));

		facebookLayout.setContentDescription(strBFacebook);
		// ------------------------------------------------------------------------------------------------------------------------------------------------
		// Twitter section.
		StringBuilder strBTwitter;
		strBTwitter = new StringBuilder();
		strBTwitter.append(twitterText.getText().toString());
		// The same local variable is reused for the second row's separator and description.
		facebookAppendDescName = XorStringDecoder.decodeString("", 81);
		strBTwitter.append(facebookAppendDescName);
		facebookAppendDescName = twitterDescText.getText().toString();
		strBTwitter.append(facebookAppendDescName);
		strBTwitter.append("");
		strBTwitter.append(getResources().getString(R.string.link));

		twitterLayout.setContentDescription(strBTwitter);
		// ------------------------------------------------------------------------------------------------------------------------------------------------

		emailIcon = (ImageView) findViewById(R.id.email_icon_1);
		emailLayout.setOnClickListener(this);
		emailLayout.setTag(XorStringDecoder.decodeString("", 6));

		facebookIcon = (ImageView) findViewById(R.id.facebook_icon_2);
		facebookLayout.setOnClickListener(this);
		facebookLayout.setTag(XorStringDecoder.decodeString("", 6));

		twitterIcon = (ImageView) findViewById(R.id.twitter_icon_3);
		twitterLayout.setOnClickListener(this);
		twitterLayout.setTag(XorStringDecoder.decodeString("", 60));

		// Row one is shown by default and hidden below only if both its number and its timings are
		// empty.
		contactLayout1.setVisibility(View.VISIBLE);

		// Remove Formatiting from phone no.
		if (getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
				contactText1.setText(getString(R.string
					.contact_no));
		}else{
			contactText1.setText(OnDotAppUtils.formatPhoneNumber(getString(R.string
					.contact_no), true));
		}

		// Only non-empty time resources are appended, in the order 1, 2, 3.
		String timeText = "";

		if (!getString(R.string.contact_time_1)
				.equalsIgnoreCase("")) {
			timeText = getString(R.string.contact_time_1);
		}
		if (!getString(R.string.contact_time_2)
				.equalsIgnoreCase("")) {
			String timeTempStr = "";
			StringBuilder strBTimingText = new StringBuilder();
			strBTimingText.append(timeText);
			strBTimingText.append(timeTempStr);
			strBTimingText.append(getString(R.string.contact_time_2));
			timeText = strBTimingText.toString();
		}

		if (!getString(R.string.contact_time_3)
				.equalsIgnoreCase("")) {
			String timeTempStr = "";
			StringBuilder strBTimingText = new StringBuilder();
			strBTimingText.append(timeText);
			strBTimingText.append(timeTempStr);
			strBTimingText.append(getString(R.string.contact_time_3));
			timeText = strBTimingText.toString();
		}

		timingText1.setText(timeText);

		// Hide the sections that have no configured content
		if (TextUtils.isEmpty(getString(R.string.contact_no))
				&& TextUtils.isEmpty(timeText)) {
			contactLayout1.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(getString(R.string
				.app_contactus_contactEmail_value))) {
			emailLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(getString(R.string
				.contact_facebook))) {
			facebookLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(getString(R.string
				.contact_twitter))) {
			twitterLayout.setVisibility(View.GONE);
		}

		// Must run last because it overwrites the defaults set above and re-decides visibility.
		populateContactInfo();
	}

	/** Offers the number to the phone's dialler. */
	private void openUrl(String number) {
		// ACTION_DIAL only fills the dialler, and the user still places the call, so no call
		// permission is needed.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	/** Offers the message to the user's e-mail app. */
	private void sendEmail(String[] to, String[] cc, String subject, String body) {
		// ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the recipients
		// travel in EXTRA_EMAIL, and cc may be null.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_CC, cc);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(intent);
	}
}
