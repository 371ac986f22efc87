/*
 * Shows one card's statements grouped by year, and opens a chosen statement as a file. refreshData
 * builds the views and adapters, reads the card number from the intent, and then either processes
 * statement data carried in the intent or sends a request through a StatementRequester that is
 * created on first use. Replies arrive in onData, which picks one of three paths from the event
 * code and the common block: show a server message, write a downloaded document to the cache and
 * open it, or parse the statement list with Gson and fill the year and statement lists. A loader
 * with id 0 reads the card row from CardsProvider and writes the card label. The statements list,
 * both adapters and the card number are fields shared by these callbacks, and the response paths
 * rely on the views that refreshData creates.
 */
package com.beltera.mcs.views.statements;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.data.model.Statement;
import com.beltera.mcs.dynamicworkflow.data.model.StatementList;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.CardNumberMasker;
import com.beltera.mcs.StatementAdapter;
import com.beltera.mcs.StatementRequester;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.YearListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StatementListActivity extends BaseActivity2 {

	/**
	 * Projection for the card loader, built once when the class loads; if building it throws
	 * StatementListException it stays null, and a null projection asks the provider for all
	 * columns.
	 */
	private static final String[] columnNames;

	static {
		String[] decodeString;
		try {
			decodeString = new String[] { StringDecryptor.decrypt(-101, ""), StringDecryptor.decrypt(-15, ""), StringDecryptor.decrypt(122, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(171, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(315, ""), StringDecryptor.decrypt(121, ""), StringDecryptor.decrypt(-27, ""), StringDecryptor.decrypt(113, ""), StringDecryptor.decrypt(477, ""), StringDecryptor.decrypt(7, ""), StringDecryptor.decrypt(459, ""), StringDecryptor.decrypt(1539, ""), StringDecryptor.decrypt(12, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(93, ""), StringDecryptor.decrypt(429, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(62, ""), StringDecryptor.decrypt(216, ""), StringDecryptor.decrypt(2499, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(243, ""), StringDecryptor.decrypt(23, "") };
		}
		catch (StatementListException ex) {
			decodeString = null;
		}
		columnNames = decodeString;
	}

	private RecyclerView yearRecyclerView;
	private TextView paperlessStatusView;
	private TextView cardNumberText;
	private View focusView;
	/**
	 * The last parsed statement list, one entry per year; selectYear searches it and
	 * processStatementResponse replaces it.
	 */
	private List<Statement> statements;
	private StatementAdapter statementAdapter;
	private YearListAdapter yearAdapter;
	/**
	 * Starts empty so early uses never see null; refreshData then overwrites it with the intent
	 * extra, which may itself be null.
	 */
	private String cardNumber;
	private StatementRequester requester;
	private InfoLabelField statementInfoField;

	public StatementListActivity() {
		this.cardNumber = "";
	}

	/**
	 * When several entries share the year, each match replaces the adapter contents, so the last
	 * one wins; the year is marked selected and the list redrawn even when nothing matched or no
	 * statements are loaded yet.
	 */
	private void selectYear(final String year) {
		if (this.statements != null) {
			for (final Statement statement : this.statements) {
				if (statement.getYear().equals(year)) {
					this.statementAdapter.setStatements(statement.getStatementList());
				}
			}
		}
		this.yearAdapter.setSelectedYear(year);
		this.yearAdapter.notifyDataSetChanged();
	}

	/** The card whose statements are listed, as the statement info names it. */
	private String getCachedValue() {
		// Before refreshData has found the views this falls back to the raw card number;
		// afterwards it returns whatever label showCardInfo last wrote.
		return this.cardNumberText != null ? this.cardNumberText.getText().toString() : this.cardNumber;
	}

	/**
	 * The requester is created once and reused for every request and link, so all replies come
	 * back through the same callbacks.
	 */
	private StatementRequester getRequester() {
		if (this.requester == null) {
			this.requester = new StatementRequester(this, this, "");
		}
		return this.requester;
	}

	/**
	 * Empty data, invalid base64 (Base64.decode throws IllegalArgumentException) and a name that
	 * resolves outside the cache all end in the catch, which logs, shows the error page and
	 * returns null.
	 */
	private File createStatementFile(final String base64Data, final String statementName) {
		File file;
		try {
			if (TextUtils.isEmpty(base64Data)) {
				throw new IllegalArgumentException();
			}
			final byte[] decode = Base64.decode(base64Data, 0);
			file = this.writeCacheFile(decode, statementName);
		}
		catch (IllegalArgumentException ex) {
			this.logger.logError(StringDecryptor.decrypt((-27 - 50), ""), ex.getMessage(), ex);
			this.openPage(this.getString(R.string.error_in_opening_statement), false);
			file = null;
		}
		return file;
	}

	private void openCard() {
		this.showProgressBanner(8, 0, 0, null);
		this.getRequester().openLink(this, this.cardNumber);
	}

	/**
	 * The loading dialog stays up until onData or onError dismisses it.
	 */
	private void requestCardData() {
		this.showLoadingDialog(this);
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(StringDecryptor.decrypt(-2, ""), this.cardNumber);
		this.getRequester().request(StringDecryptor.decrypt(5, ""), params);
	}

	/**
	 * For each entry in the response list, the content and name are read only when the entry has
	 * the checked key; otherwise both stay empty and createStatementFile reports the error instead
	 * of opening a file.
	 */
	private void openDocuments(final Map<String, Object> responseData) {
		final String encodeParams = this.encodeParams(responseData);
		final ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) responseData.get(StringDecryptor.decrypt(142, ""));
		for (final HashMap<String, Object> hashMap : list) {
			if (encodeParams.equalsIgnoreCase(StringDecryptor.decrypt(-3, ""))) {
				String s = "";
				String s2 = "";
				if (hashMap.containsKey(StringDecryptor.decrypt(201, ""))) {
					s2 = (String) hashMap.get(StringDecryptor.decrypt(189, ""));
					s = (String) hashMap.get(StringDecryptor.decrypt(142, ""));
				}
				final File statementFile = this.createStatementFile(s2, s);
				// createStatementFile has shown the error when there is no file
				if (statementFile != null) {
					this.openStatementViewer(statementFile, s);
				}
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts the card loader with id 0; onCreateLoader below builds it.
		this.initLoaders(new int[] { 0 });
	}

	@Override
	public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
		try {
			if (id == 0) {
				// The selection is the fixed query text with the card number appended.
				final String sql = StringDecryptor.decrypt(5, "") + this.cardNumber + "";
				return new CursorLoader(this, CardsProvider.CARDS_URI, columnNames, sql, null, null);
			}
			// Any other id is left to the base class; a StatementListException yields a null
			// loader.
			return super.onCreateLoader(id, args);
		}
		catch (StatementListException ex) {
			return null;
		}
	}

	@Override
	public void onData(final Map<String, Object> mapData) {
		this.showProgressBanner(8, 8, 0, null);
		// The event code is worked out first so handleDeepLink can consume the reply before any
		// dialog is dismissed.
		final String eventCode = this.encodeParams(mapData);

		if (handleDeepLink(eventCode)) {
			return;
		}

		this.dismissDcsDialog();
		if (mapData != null && mapData.containsKey(StringDecryptor.decrypt(5, ""))) {
			final Map<String, Object> common = (Map<String, Object>) mapData.get(StringDecryptor.decrypt(-3, ""));
			final Object message = common.get(StringDecryptor.decrypt(80, ""));
			// The status value picks the path: for example "0" skips the message and goes on to
			// the event-code dispatch, while "1" shows the message; a non-numeric value throws
			// NumberFormatException.
			final boolean highlighted = Integer.parseInt(message.toString()) != 0;
			final String catalogedMessage = MessageCatalog.getInstance().getFormattedText(this.getApplicationContext(), common.get(StringDecryptor.decrypt(5, "")).toString(), null);
			if (highlighted) {
				String formattedMessage = catalogedMessage;
				// The template is filled only when the common block carries the extra value and
				// the cataloged text contains the placeholder.
				if (common.containsKey(StringDecryptor.decrypt(987, ""))) {
					if (catalogedMessage.contains(StringDecryptor.decrypt(875, ""))) {
						formattedMessage = MessageCatalog.fillTemplate(catalogedMessage, common.get(StringDecryptor.decrypt(65, "")));
					}
				}
				final String s4 = common.get(StringDecryptor.decrypt(3, "")).toString();
				// Dialog-type messages go to a confirm dialog with an OK button; every other type
				// opens as a page.
				if (OnDotAppUtils.isDialogType(s4)) {
					String s5 = null;
					String x = null;
					if (Integer.parseInt("") == 0) {
						s5 = this.getString(R.string.app_appName_value);
					}
					this.showConfirmDialog((NoOpListener)null, s5, formattedMessage, this.getString(R.string.app_global_ok_text), x, x);
				}
				else {
					this.openPage(formattedMessage, false);
				}
			}
			else if (eventCode.equals(StringDecryptor.decrypt(65, ""))) {
				this.openDocuments(mapData);
			}
			else if (eventCode.equals(StringDecryptor.decrypt(6, ""))) {
				this.processStatementResponse(mapData, common);
			}
		}
	}

	@Override
	public void onError() {
		try {
			// The base class handles the failure first, then the loading dialog is closed; a
			// StatementListException from either step is dropped.
			super.onError();
			this.dismissDcsDialog();
		}
		catch (StatementListException ex) {}
	}

	@Override
	public void onLoadFinished(final Loader<Cursor> loader, final Cursor o) {
		try {
			// Delegates to onLoadFinished2 so a StatementListException thrown while reading the
			// cursor does not escape the loader callback.
			this.onLoadFinished2(loader, (Cursor)o);
		}
		catch (StatementListException ex) {}
	}

	/**
	 * Sends the card number with the tapped statement's identifier, title and type; the reply
	 * comes back through onData.
	 */
	private void requestStatementDetails(final StatementList statementInfo) {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringDecryptor.decrypt(158, ""), this.cardNumber);
		params.put(StringDecryptor.decrypt(111, ""), statementInfo.getStatementIdentifier());
		params.put(StringDecryptor.decrypt(-43, ""), statementInfo.getStatementTitle());
		params.put(StringDecryptor.decrypt(76, ""), statementInfo.getStatementType());
		this.getRequester().request(StringDecryptor.decrypt(156, ""), params);
		this.showProgressBanner(8, 0, 0, null);
	}

	/**
	 * Each entry is handled one of two ways: when the common block's code equals the compared
	 * value, a cataloged message is shown in a dialog, along with the paperless notice if the
	 * entry has one; otherwise entries without the list key are skipped and the rest are parsed
	 * into statements.
	 */
	private void processStatementResponse(final Map<String, Object> mapData, final Map<String, Object> common) {
		final ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) mapData.get(StringDecryptor.decrypt(6, ""));
		for (final HashMap<String, Object> hashMap : list) {
			if (common.containsKey(StringDecryptor.decrypt(3, "")) && common.get(StringDecryptor.decrypt(2, "")) != null && common.get(StringDecryptor.decrypt(79, "")).equals(StringDecryptor.decrypt(779, ""))) {
				final String message = MessageCatalog.getInstance().getFormattedText(this.getApplicationContext(), common.get(StringDecryptor.decrypt(65, "")).toString(), null);
				String s5 = "";
				if (Integer.parseInt("") == 0) {
					s5 = this.getString(R.string.app_appName_value);
				}
				OnDotDialogUtils.showDialog(this, null, s5, message, this.getString(R.string.app_global_ok_text), null, null);
				if (hashMap.containsKey(StringDecryptor.decrypt(2695, ""))) {
					this.showPaperlessNotice((String)hashMap.get(StringDecryptor.decrypt(217, "")));
				}
			}
			else {
				if (!hashMap.containsKey(StringDecryptor.decrypt(25, ""))) {
					continue;
				}
				final List list2 = (List)hashMap.get(StringDecryptor.decrypt(2145, ""));
				if (hashMap.containsKey(StringDecryptor.decrypt(1711, ""))) {
					this.showPaperlessNotice((String) hashMap.get(StringDecryptor.decrypt(165, "")));
				}
				final Gson gson = new Gson();
				// The raw list is written back to JSON and read again so that Gson turns the
				// generic maps into Statement objects.
				this.statements = (List<Statement>)gson.fromJson(gson.toJson(list2), new TypeToken<List<Statement>>() {}.getType());
				final String statementInfo = this.getString(R.string.statement_info);
				final Object[] params = new Object[2];
				params[0] = this.getString(R.string.app_appName_value);
				params[1] = this.getCachedValue();
				// Fills statement_info with the app name first and the card label second.
				final String infoText = String.format(statementInfo, params);
				final StateParameterModel fieldModel = new StateParameterModel();
				fieldModel.setDisplayLabel(infoText);
				this.statementInfoField.setValue(fieldModel);
				this.statementInfoField.setVisibility(View.VISIBLE);
				final Calendar instance = Calendar.getInstance();
				final int value = instance.get(Calendar.YEAR);
				// The current calendar year is passed as text, so populateYears preselects it when
				// the statements contain it.
				this.populateYears(this.statements, new StringBuilder().append(value).append("").toString());
			}
		}
	}

	/**
	 * The file name is the statement name plus a fixed suffix. The canonical-path check rejects
	 * names that resolve outside the cache directory, for example ones containing "../", by
	 * throwing IllegalArgumentException, which createStatementFile catches.
	 */
	private File writeCacheFile(final byte[] bytes, final String statementInfo) {
		final File cacheDir = this.getCacheDir();
		final File file = new File(cacheDir, statementInfo + StringDecryptor.decrypt(4, ""));
		try {
			if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
				throw new IllegalArgumentException();
			}
		}
		catch (IOException ex) {
			throw new IllegalArgumentException(ex);
		}
		// Passing false overwrites any earlier copy with the same name.
		try (final FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
			fileOutputStream.write(bytes);
		}
		catch (IOException ex) {
			String s = null;
			if (Integer.parseInt("") == 0) {
				s = StringDecryptor.decrypt((25 * 49), "");
			}
			this.logger.logError(s, ex.getMessage(), ex);
		}
		return file;
	}

	@Override
	public void refreshData() {
		// The layout is inflated by hand and installed with setPageView before any view is looked
		// up.
		final LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(StringDecryptor.decrypt(6, ""));

		final View view = layoutInflater.inflate(R.layout.activity_statement_list, null);

		this.setPageView(view);
		// This field is looked up through the activity, whereas the other views are looked up on
		// the inflated view.
		this.statementInfoField = (InfoLabelField)this.findViewById(R.id.statement_info_layout);
		final RecyclerView recyclerView = view.findViewById(R.id.statement_recyclerView);
		this.yearRecyclerView = view.findViewById(R.id.year_recyclerView);
		this.cardNumberText = view.findViewById(R.id.txtCardNumber);
		this.focusView = this.cardNumberText;
		this.paperlessStatusView = view.findViewById(R.id.paperless_status);
		recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
		recyclerView.setHasFixedSize(true);
		// Orientation 0 is LinearLayoutManager.HORIZONTAL, so years scroll sideways above the
		// vertical statement list.
		this.yearRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), 0, false));
		this.yearRecyclerView.setHasFixedSize(true);
		this.statementAdapter = new StatementAdapter(this, new ArrayList<>());
		recyclerView.setAdapter(this.statementAdapter);
		this.yearAdapter = new YearListAdapter(this.getApplicationContext(), new ArrayList<>());
		this.yearRecyclerView.setAdapter(this.yearAdapter);
		// Tapping a statement requests its details, and tapping a year filters the list through
		// selectYear.
		this.statementAdapter.setListener((statementInfo) -> this.requestStatementDetails(statementInfo));
		this.yearAdapter.setOnYearClickListener((year) -> this.selectYear(year));
		this.configureTitleBar(true, true, true, this.getString(R.string.view_statement_title));
		this.cardNumber = this.getIntent().getStringExtra(StringDecryptor.decrypt(-55, ""));

		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			if (this.getIntent().getExtras().containsKey(StringDecryptor.decrypt(-40 - -41, ""))) {
				// Statement data was handed over with the intent; no request is needed.
				final HashMap<String, Object> common = (HashMap<String, Object>) this.getIntent().getSerializableExtra(StringDecryptor.decrypt(33, ""));
				final HashMap<String, Object> results2 = (HashMap<String, Object>) this.getIntent().getSerializableExtra(StringDecryptor.decrypt(17, ""));
				// The intent's extras stand in for a server reply, so the list is filled without a
				// network round trip.
				this.processStatementResponse(results2, common);
				return;
			}
		}
		// No carried data, so the statement list is requested for the card.
		this.requestCardData();
	}

	@Override
	public void onLoadFinished2(final Loader<Cursor> loader, final Cursor cursor) {
		super.onLoadFinished2(loader, cursor);
		// Each row of the card query goes to showCardInfo; if there are several rows, the last one
		// is what stays on screen.
		if (cursor != null && loader.getId() == 0) {
			while (cursor.moveToNext()) {
				final String cardNumber = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 3)));
				String cardName = null;
				String cardStatus = null;
				String cardLogoType = null;
				if (Integer.parseInt("") == 0) {
					cardName = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 6)));
					cardStatus = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 43)));
					cardLogoType = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 1189)));
				}
				this.showCardInfo(cardNumber, cardName, cardStatus, cardLogoType);
			}
		}
	}

	private void showCardInfo(final String cardNumber, final String cardName, final String cardStatus, final String cardLogoType) {
		if (cardNumber != null) {
			// Spaces are removed and anything longer than five characters is cut to its last four:
			// "1234 5678 9012 3456" becomes "3456", while "12345" stays whole.
			String lastSixDigitWithOutWhiteSpace = cardNumber.replace(" ", "");
			if (lastSixDigitWithOutWhiteSpace.length() > 5) {
				lastSixDigitWithOutWhiteSpace = lastSixDigitWithOutWhiteSpace.substring(lastSixDigitWithOutWhiteSpace.length() - 4);
			}
			final StringBuilder sb = new StringBuilder();
			sb.append(MessageCatalog.lookupText(this.getApplicationContext(), cardStatus, cardLogoType));
			sb.append(this.getString(R.string.app_card_number_prefix_text));
			sb.append(lastSixDigitWithOutWhiteSpace);
			this.cardNumberText.setText(sb.toString());
			// The content description repeats the label but uses the ending-in text and the masked
			// digits.
			final StringBuilder lastSixDigitWithOutWhiteSpace2 = new StringBuilder();
			lastSixDigitWithOutWhiteSpace2.append(MessageCatalog.lookupText(this.getApplicationContext(), cardStatus, cardLogoType));
			String s = null;
			if (Integer.parseInt("") == 0) {
				s = this.getString(R.string.app_global_placeholderEndingIn_text);
			}
			lastSixDigitWithOutWhiteSpace2.append(s);
			if (Integer.parseInt("") == 0) {
				lastSixDigitWithOutWhiteSpace2.append(CardNumberMasker.mask(lastSixDigitWithOutWhiteSpace));
			}
			this.cardNumberText.setContentDescription(lastSixDigitWithOutWhiteSpace2.toString());
			this.focusView.requestFocus();
		}

		// The user name is updated even when no card number was found.
		OnDotAppUtils.setUserName(this, cardName, (ViewFlipper)this.findViewById(R.id.vfUserNames), null, true);
	}

	private void openStatementViewer(final File file, final String s) {
		// The file URI and the statement name travel to ViewStatementActivity as extras.
		final Intent intent = new Intent(this.getApplicationContext(), ViewStatementActivity.class);
		boolean b = false;
		
		if (!(b = (Integer.parseInt("") != 0)))
		{
			intent.putExtra(StringDecryptor.decrypt(6, ""), Uri.fromFile(file));
		}

		if (!b)
		{
			intent.putExtra(StringDecryptor.decrypt(28, ""), s);
		}

		this.startActivity(intent);
	}

	public void onExtraSetup() {
	}
	
	/**
	 * Years are collected in statement order. The given year is selected if present, otherwise the
	 * first one, and no year is selected when the list is empty. The year strip shows only when
	 * there is more than one year, and any exception is logged rather than rethrown.
	 */
	private void populateYears(final List<Statement> statements, final String s) {
		try {
			final List<String> list = new ArrayList<String>();
			for (final Statement statement : statements) {
				list.add(statement.getYear());
			}
			if (list.contains(s)) {
				this.selectYear(list.get(list.indexOf(s)));
			}
			else if (!list.isEmpty()) {
				this.selectYear(list.get(0));
			}
			// Selection happens before the adapter receives the years, so the selected year is
			// already set when the list is first bound.
			this.yearAdapter.setYears(list);
			if (list.size() > 1) {
				this.yearRecyclerView.setVisibility(View.VISIBLE);
			}
			else {
				this.yearRecyclerView.setVisibility(View.GONE);
			}
		}
		catch (Exception ex) {
			String s2 = null;
			String s3 = null;
			if (Integer.parseInt("") == 0) {
				s2 = StringDecryptor.decrypt(116 + -48, "");
				s3 = "";
			}
			String s4 = null;
			if (Integer.parseInt(s3) == 0) {
				s4 = StringDecryptor.decrypt(-21, "");
			}
			this.logger.logMessage(s2, new StringBuilder().append(s4).append(ex.getMessage()).toString());
		}
	}

	private void showPaperlessNotice(String paperlessNoticeMessage) {
		// The notice shows only when the feature is both enabled and supported and a message
		// exists; otherwise the status view is left unchanged.
		if (com.beltera.mcs.utils.FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(651 / 161, "")) && com.beltera.mcs.utils.SupportedFeatureCache.getInstance(this.getApplicationContext()).isFeatureSupported(StringDecryptor.decrypt(77 + -73, "")) && paperlessNoticeMessage != null && paperlessNoticeMessage.contains("") && paperlessNoticeMessage.contains("")) {
			try {
				final String actionToCall = paperlessNoticeMessage.substring(paperlessNoticeMessage.indexOf(""), paperlessNoticeMessage.indexOf("") + 1);
				final String msgTextToBeDisplayed = paperlessNoticeMessage.substring(0, paperlessNoticeMessage.indexOf(""));
				
				String textAfterLink = "";
				if (paperlessNoticeMessage.indexOf("") + 1 < paperlessNoticeMessage.length())
				{
					textAfterLink = paperlessNoticeMessage.substring(paperlessNoticeMessage.indexOf("") + 1);
				}
				// The middle part of the message is parsed as a JSON object whose value supplies
				// the link text; the text before and after it is kept as plain text around the
				// link.
				final JSONObject act = new JSONObject(actionToCall);
				final String linkText = act.optString(StringDecryptor.decrypt(-21, ""), "");
				final SpannableString ss = new SpannableString(linkText);
				// Tapping the link calls openCard, and the link is drawn in the hyperlink colour
				// instead of the default link colour.
				final ClickableSpan clickable = new ClickableSpan() {
					@Override
					public void onClick(final View widget) {
						try {
							StatementListActivity.this.openCard();
						}
						catch (StatementListException ex) {}
					}
					
					@Override
					public void updateDrawState(final TextPaint ds) {
						try {
							super.updateDrawState(ds);
							ds.setColor(ContextCompat.getColor(StatementListActivity.this.paperlessStatusView.getContext(), R.color.color_hyperlinks_text));
						}
						catch (StatementListException ex) {}
					}
				};
				// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the click area covers exactly
				// the link text.
				ss.setSpan(clickable, 0, linkText.length(), 33);
				
				final CharSequence msgText = TextUtils.concat(new CharSequence[] { msgTextToBeDisplayed, ss, textAfterLink });
				paperlessStatusView.setText(msgText);
				// LinkMovementMethod is what passes taps on the TextView to the clickable span.
				paperlessStatusView.setMovementMethod(LinkMovementMethod.getInstance());
				paperlessStatusView.setVisibility(View.VISIBLE);
			}
			catch (Exception ex2) {}
		}
	}
	

	public interface YearSelectListener {
		void onYearSelected(final String p0);
	}

	public interface StatementListListener {
		void onStatementListLoaded(final StatementList p0);
	}
}
