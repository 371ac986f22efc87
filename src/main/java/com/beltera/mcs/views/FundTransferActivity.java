/*
 * Runs a screen that moves an amount from one account to another. A loader reads a cursor row for
 * the current reference id, and onLoadFinished2 turns its two JSON column pairs into OndotAccount
 * lists that feed a source spinner and a destination spinner. Each spinner stores the chosen
 * account's reference id in its tag, and selecting in one spinner rebuilds the other spinner's
 * list without that account. The action button validates the input, asks for confirmation and
 * sends the request through the presenter. onData then either builds a debit/credit summary,
 * returns it as the activity result and finishes, or shows an error page; transferInProgress
 * blocks a second submit while a request is pending.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.RegexUtils;
import com.beltera.mcs.TransactionSearchAdapter;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.PaymentSessionPresenter;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.FundTransferProvider;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Views are bound in refreshData, so the loader callback, the validation and the click handling
 * all rely on refreshData having run first.
 */
public class FundTransferActivity extends BaseActivity2 implements View.OnClickListener {
	
	private LinearLayout fromAccountLayout;
	private LinearLayout toAccountLayout;
	private TextView fromTransferText;
	private TextView toTransferText;
	private CustomEditText amountInput;
	private ImageButton clearAmountButton;

	/**
	 * Read from the launching intent in refreshData; it is appended to the loader URI and used as
	 * the reference id of the fallback account entry.
	 */
	private String referenceId;
	/**
	 * Starts as "", but refreshData overwrites it with getStringExtra, which leaves null when the
	 * extra is absent.
	 */
	private String accountNumber = "";
	private String accountType = "";
	/**
	 * Remains "" unless readGroupIdExtra finds the extras; it selects the message catalog group in
	 * onData and is the group of the fallback account.
	 */
	private String groupId = "";
	/**
	 * Set by submitTransfer and cleared by onData, onError and refreshData; while it is true,
	 * onClick ignores the action button so a transfer can't be sent twice.
	 */
	private boolean transferInProgress;

	/**
	 * Backing lists of the two spinner adapters. Each one is rebuilt from newAccounts when an item
	 * is chosen in the opposite spinner.
	 */
	ArrayList<OndotAccount> fromAccounts = new ArrayList<>();
	ArrayList<OndotAccount> toAccounts = new ArrayList<>();
	/**
	 * Set by the spinner listeners and written into the success summary in onData, so a summary
	 * uses the last selection made.
	 */
	String fromAccountLabel = "";
	String toAccountLabel = "";
	/**
	 * Defaults only until refreshData loads the values from integer resources; amountFilter reads
	 * both on every edit.
	 */
	private int maxAmountDigits = 7;
	private int maxAmountDecimals = 2;
	/**
	 * Scratch list that each load method clears and refills; after onLoadFinished2 it holds only
	 * the second load's results, and the selection listeners rebuild from it.
	 */
	ArrayList<OndotAccount> newAccounts = new ArrayList<>();
	private CustomSpinner fromSpinner;
	private CustomSpinner toSpinner;
	TextView amountTypeTitle;
	/**
	 * The three column names passed to the CursorLoader query.
	 */
	private static final String[] PROJECTION;

	static {
		// A ParseException is rethrown unchecked, so class initialisation fails instead of leaving
		// PROJECTION unset.
		try {
			PROJECTION = new String[]{StringDecryptor.decrypt(247, ""),
					StringDecryptor.decrypt(345, ""),
					StringDecryptor.decrypt(69, "")
			};
		}catch(ParseException e){
			throw new RuntimeException(e);
		}
	}

	/**
	 * Leaves groupId at "" when the first extra is missing, and changes it only when the second
	 * lookup returns non-null.
	 */
	private void readGroupIdExtra() {
		Intent intent2 = getIntent();
		boolean hasGroupId = intent2.hasExtra(XorStringDecoder.decodeString("", -22));
		if (!hasGroupId) {
            return;
        }
		Intent intent3 = getIntent();
		String accountGroupIdStr = intent3.getStringExtra(XorStringDecoder.decodeString("", 4));
		if (accountGroupIdStr != null) {
			Intent intent4 = getIntent();
			String string = XorStringDecoder.decodeString("", 50);
			groupId = intent4.getStringExtra(string);
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which is highlighted and given
	 * focus. Order: source chosen, destination chosen, the two differ, amount not empty, amount
	 * above zero.
	 */
	private boolean validateInput() {
		// A null tag means no item has been selected yet, because only the selection listener sets
		// it.
		if (fromSpinner.getTag() == null) {
			fromTransferText.setTextColor(ContextCompat.getColor(this,
					R.color.Red));
			fromAccountLayout.setFocusable(true);
			fromAccountLayout.requestFocus();
			fromAccountLayout.sendAccessibilityEvent(
					AccessibilityEvent.TYPE_VIEW_FOCUSED);
			return false;
		} else if (toSpinner.getTag() == null) {
			toTransferText.setTextColor(ContextCompat.getColor(this,
					R.color.Red));
			toAccountLayout.setFocusable(true);
			toAccountLayout.requestFocus();
			toAccountLayout.sendAccessibilityEvent(
					AccessibilityEvent.TYPE_VIEW_FOCUSED);
			return false;
		} else if (fromSpinner.getTag().toString().equalsIgnoreCase(toSpinner.getTag().toString())) {
			toTransferText.setTextColor(ContextCompat.getColor(this,
					R.color.Red));
			fromTransferText.setTextColor(ContextCompat.getColor(this,
					R.color.Red));
			toAccountLayout.setFocusable(true);
			toAccountLayout.requestFocus();
			toAccountLayout.sendAccessibilityEvent(
					AccessibilityEvent.TYPE_VIEW_FOCUSED);
			openPage(this
					.getString(R.string.select_differnt_from_to_account), false);
			return false;
		} else if (amountInput.getText().toString().isEmpty()) {
			amountInput.requestFocus();
			amountInput.setCursorVisible(true);
			// The soft keyboard is opened so the user can type straight into the empty field.
			InputMethodManager imm = (InputMethodManager) FundTransferActivity.this.getSystemService(
					XorStringDecoder.decodeString("", -113));
			imm.showSoftInput(amountInput, InputMethodManager.SHOW_IMPLICIT);
			OnDotAppUtils.markFieldError(FundTransferActivity.this, amountInput, true);
			return false;
		} else {
			double amount;
			String errorMessage;
			try {
				amount = OnDotAppUtils.parseAmount(amountInput
						.getText().toString());
				errorMessage = "";
			} catch (Exception e) {
				errorMessage = getString(R.string.message_enter_valid_amount);
				amount = 0.0;
			}
			if (amount <= 0.0) {
				amountInput.requestFocus();
				if (errorMessage.length() > 0) {
					OnDotAppUtils.showFieldError(FundTransferActivity.this, amountInput, errorMessage, true);
				} else {
					OnDotAppUtils.showFieldError(FundTransferActivity.this, amountInput,
							getString(R.string.message_amount_greater_than_zero), true);
				}
				return false;
			}

		}
		return true;
	}

	@Override
	public void setupLayout() {
		// Creates the presenter lazily; submitTransfer repeats the same null check, so it doesn't
		// matter which of the two runs first.
		if (activityLock == null) {
			activityLock = new PaymentSessionPresenter(this, FundTransferActivity.this);
		}

	}
	
	@Override
	public void onClick(View v) {
		// Only the action button is handled, and only while no transfer is in progress.
		if (v.getId() == R.id.action_button) {
			if (transferInProgress) {
				return;
			}
			if (validateInput()) {
                String string = getString(
                        R.string.app_appName_value);
                // The listener's onStart runs submitTransfer once the confirmation dialog is
                // accepted; a ParseException there is swallowed, so the transfer is simply not
                // sent.
                NoOpListener listener = new NoOpListener() {
                    @Override
                    public void onStart() {
                        try {
                            submitTransfer();
                        }catch(ParseException e){
						}
					}

				};
                showConfirmDialog(listener, string,
                        getString(R.string.fund_transfer_confirmation),
                        getString(R.string.app_global_yes_text),
                        getString(R.string.app_global_no_text), null);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers loader id 0, the only id that onCreateLoader and onLoadFinished2 act on.
		initLoaders(new int[] { 0 });
		
	}
	

	@Override
	public Loader<Cursor> onCreateLoader(int id,  Bundle args) {
		if (id == 0) {
			// The URI is the provider's content URI followed directly by referenceId, so each
			// reference id queries its own row set.
			StringBuilder sb = new StringBuilder();
			sb.append(FundTransferProvider.CONTENT_URI);
			sb.append("");
			Uri uri = Uri.parse(sb.append(referenceId).toString());
			return new CursorLoader(this, uri, PROJECTION, null,
					null, null);
		}
		// Any other loader id gets no loader.
		return null;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onData(Map<String, Object> data) {
		// The flag is cleared before any checks, so every response, even a null one, makes the
		// action button usable again.
		transferInProgress = false;
		if (data == null) {
			return;
		}

		// If the base class treats the data as a deep link, it takes the response and nothing else
		// runs.
		if (this.handleDeepLink(encodeParams(data))) {
			return;
		}
		if (data.containsKey(StringDecryptor.decrypt(255, ""))) {
			Map<String, Object> userData = (Map<String, Object>) data.get(StringDecryptor.decrypt(63, ""));
			if (userData == null) {
			    return;
            }
			int status = Integer.parseInt(userData.get(StringDecryptor.decrypt(62, "")).toString());
			// Status 0 is success. -1 and 2 go to the message branches below, and any other value
			// leaves the screen unchanged.
			if (status != -1 && status != 2) {
				if (status == 0) {
					ArrayList<HashMap<String, Object>> debitAccounts = new ArrayList<>();
					ArrayList<HashMap<String, Object>> creditAccounts = new ArrayList<>();
					// The catalog map decides which response entries become summary rows: only
					// entries whose code is a key in it are kept, and that key's catalog entry
					// supplies two of the row's fields.
					Map<String, Object> accountErrors = MessageCatalog.getInstance().getEntryMap(
							getApplicationContext(), StringDecryptor.decrypt(30, ""), groupId);
					ArrayList<Object> accountsArrayList = (ArrayList<Object>) data
							.get(StringDecryptor.decrypt(95, ""));
					// Each element carries a debit map and a credit map. Each map's entries hold
					// lists of entry maps, which are filtered into debitAccounts and
					// creditAccounts.
					for (Object element : accountsArrayList) {
						HashMap<String, Object> elementMap = (HashMap<String, Object>) element;
						HashMap<String, Object> accountsMap = (HashMap<String, Object>) elementMap
								.get(StringDecryptor.decrypt(1575, ""));
						if (accountsMap.size() > 0 ) {
							Iterator<Map.Entry<String, Object>> i = accountsMap
									.entrySet().iterator();

							while (i.hasNext()) {
								Map.Entry<String, Object> entry = i.next();
								ArrayList<Object> value = (ArrayList<Object>) entry.getValue();
								// A null list in the debit section opens an error page and returns
								// without setting a result or finishing.
								if (value == null) {
									openPage(StringDecryptor.decrypt(36,
											""), false);
									return;
								}
								for (Object value1 : value) {
									HashMap<String, Object> map2 = (HashMap<String, Object>) value1;
									if (map2
											.get(StringDecryptor.decrypt(33, "")) != null
											&& accountErrors != null
											&& accountErrors.containsKey(
											map2.get(StringDecryptor.decrypt(-53, ""))
													.toString())) {
										HashMap<String, Object> accountsMap2 = new HashMap<String, Object>();
										HashMap<String, Object> map3 = (HashMap<String, Object>) accountErrors
												.get(map2.get(StringDecryptor.decrypt(107, "")).toString());
										accountsMap2
												.put(StringDecryptor.decrypt(3127, ""),
														map2.get(StringDecryptor.decrypt(-63, "")).toString());
										accountsMap2.put(StringDecryptor.decrypt(-53, ""),
												map2.get(StringDecryptor.decrypt(139, ""))
														.toString());
										accountsMap2
												.put(StringDecryptor.decrypt(98, ""), map3
														.get(StringDecryptor.decrypt(93, ""))
														.toString());
										accountsMap2
												.put(StringDecryptor.decrypt(-55, ""), map3
														.get(StringDecryptor.decrypt(4, ""))
														.toString());
										debitAccounts.add(accountsMap2);
									}
								}
							}
						}

						// The credit section reuses the same variable and iterator pattern, but it
						// doesn't guard against a null list.
						accountsMap = (HashMap<String, Object>) elementMap
								.get(StringDecryptor.decrypt(459, ""));
						if (accountsMap.size() > 0) {
							Iterator<Map.Entry<String, Object>> i = accountsMap
									.entrySet().iterator();

							while (i.hasNext()) {
								Map.Entry<String, Object> entry = i.next();
								ArrayList<HashMap<String, Object>> value = (ArrayList<HashMap<String, Object>>) entry.getValue();
								for (HashMap<String, Object> map2 : value) {
									if (accountErrors != null
											&& accountErrors.containsKey(
											map2.get(StringDecryptor.decrypt(4, ""))
													.toString())) {
										HashMap<String, Object> accountsInfo = new HashMap<String, Object>();
										HashMap<String, Object> map3 = (HashMap<String, Object>) accountErrors
												.get(map2.get(StringDecryptor.decrypt(3, ""))
														.toString());
										accountsInfo
												.put(StringDecryptor.decrypt(83, ""),
														map2.get(StringDecryptor.decrypt(525, "")).toString());
										accountsInfo.put(StringDecryptor.decrypt(207, ""),
												map2.get(StringDecryptor.decrypt(6, ""))
														.toString());
										accountsInfo
												.put(StringDecryptor.decrypt(115, ""), map3
														.get(StringDecryptor.decrypt(205, ""))
														.toString());
										accountsInfo
												.put(StringDecryptor.decrypt(1419, ""), map3
														.get(StringDecryptor.decrypt(108, ""))
														.toString());
										creditAccounts.add(accountsInfo);
									}
								}
							}
						}
					}
					StringBuilder finalInfo = new StringBuilder();
					// The amount is parsed again from the field with Double.parseDouble, not
					// parseAmount, and formatted in the default currency for the first summary
					// line.
					double amt = Double
							.parseDouble(amountInput.getText().toString());
					finalInfo.append(
							getString(R.string.transferred)
									+ " "
									+ OnDotAppUtils
									.formatCurrency(getApplicationContext(),
											amt,
											getString(R.string.default_currency))
									+  StringDecryptor.decrypt(-21, ""));


					finalInfo.append(getString(R.string.title_from_account)
							+ " " + fromAccountLabel + "\n");
					// Each debit row appends one line: a label, a separator and a formatted
					// amount. The credit loop below does the same under the destination heading.
					for (Object _fromAccountsMap : debitAccounts) {
						Map<String, String> fromAccountsMap = (Map<String, String>) _fromAccountsMap;
						double rate = Double.parseDouble(fromAccountsMap.get(StringDecryptor.decrypt(120, "")));
						finalInfo.append(fromAccountsMap.get(StringDecryptor.decrypt(3, ""))
								+ StringDecryptor.decrypt(4, "")
								+ OnDotAppUtils.formatCurrency(
								getApplicationContext(), rate, getString(R.string.default_currency)) + "\n");
					}
					finalInfo.append("\n" + getString(R.string.title_to_account)
							+ " " + toAccountLabel + "\n");
					for (Object _toAccountsMap : creditAccounts) {
						Map<String, String> toAccountsMap = (Map<String, String>) _toAccountsMap;
						double rate = Double.parseDouble(toAccountsMap.get(StringDecryptor.decrypt(6, "")));
						finalInfo.append(toAccountsMap.get(StringDecryptor.decrypt(6, ""))
								+ StringDecryptor.decrypt(189, "")
								+ OnDotAppUtils.formatCurrency(getApplicationContext(), rate,
								getString(R.string.default_currency)) + "\n");
					}

					// The summary text goes back to the caller as the single extra of a RESULT_OK
					// intent, and the screen closes.
					Intent result = new Intent();
					result.putExtra(StringDecryptor.decrypt(173, ""), finalInfo.toString());
					setResult(RESULT_OK, result);
					finish();
				}
			} else if (userData.containsKey(StringDecryptor.decrypt(92, ""))&& userData.get(StringDecryptor.decrypt(93, "")) != null) {
				// The error text comes from the catalog for the current groupId. When the response
				// holds an extra field and the text contains a placeholder, fillTemplate fills it
				// in.
				String message = MessageCatalog.getInstance().getFormattedText
						(getApplicationContext(), userData.get(StringDecryptor.decrypt(5, "")).toString(), groupId);
				openPage(userData.containsKey(StringDecryptor.decrypt(9, "")) && message.contains(StringDecryptor.decrypt(-25, ""))
						?
						MessageCatalog.fillTemplate(message,
								userData.get(StringDecryptor.decrypt(4, ""))
                        )
						: message, false);
			} else if (userData
					.containsKey(StringDecryptor.decrypt(49,
							""))
					&& userData.get(StringDecryptor.decrypt(140, "")) != null) {
				// Fallback branch that shows a text taken directly from the response.
				openPage(userData.get(StringDecryptor.decrypt(48, ""))
						.toString(), false);
			}
		}
	}

	@Override
	public void onError() {
		super.onError();
		// The flag is cleared on failure as well, so the user can retry.
		transferInProgress = false;
	}

	@Override
	public void onLoaderReset( Loader<Cursor> loader) {
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor object) {
		// Forwards to onLoadFinished2, where the cursor is turned into spinner data.
		onLoadFinished2(loader, (Cursor) object);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Asks the base class to move accessibility focus, passing 1000L.
		super.scheduleAccessibilityFocus(1000L);
	}

	/**
	 * Writes the text to the given view but recolours fromTransferText, undoing the red that
	 * validateInput may have applied.
	 */
	private void showFromTransferText(String accNo, TextView textView) {
		if (textView != null) {
			textView.setText( accNo);
			fromTransferText.setTextColor(ContextCompat.getColor(
					FundTransferActivity.this, R.color.color_app_text));
		}
	}

	/**
	 * Same as showFromTransferText for the destination side, resetting toTransferText's colour.
	 */
	private void showToTransferText(String accNo, TextView textView) {
		if (textView != null) {
			textView.setText( accNo);
			toTransferText.setTextColor(ContextCompat.getColor(
					FundTransferActivity.this, R.color.color_app_text));
		}
	}

	/**
	 * Handles the first column pair. It rebuilds newAccounts from the accounts JSON, skips the
	 * account currently tagged on toSpinner, then lets addAccountIfNew append the fallback entry.
	 * With a null response newAccounts keeps its earlier contents.
	 */
	@SuppressWarnings("unchecked")
	private void loadSpinnerAccounts(String response, String _lastTxnResponse)
			throws IOException {

		if (response != null) {
			ArrayList<Object> lastTxnArrayList = new ArrayList<>();
			Map<String, Object> accountData = JsonUtils.parseJsonToMap(response);
			ArrayList<Object> accountsArrayList = (ArrayList<Object>) accountData
					.get(XorStringDecoder.decodeString("", 30));
			if (_lastTxnResponse != null) {
				Map<String, Object> lastTxnData = JsonUtils.parseJsonToMap(_lastTxnResponse);
				lastTxnArrayList = (ArrayList<Object>) lastTxnData
						.get(XorStringDecoder.decodeString("", 247));
			}
			// Cleared here, after parsing, so an IOException from the JSON parsing leaves the
			// previous list untouched.
			newAccounts.clear();
			for (Object elementMap : accountsArrayList) {
				Map<String, Object> accountsMap = (HashMap<String, Object>) elementMap;
				String type = accountsMap.get(XorStringDecoder.decodeString("", 3)).toString();
				String accountNumber = accountsMap.get(XorStringDecoder.decodeString("", 4)).toString();
				String accountReferenceId = accountsMap.get(XorStringDecoder.decodeString("", 1617)).toString();
				// The group id defaults to the app's default group resource when the entry doesn't
				// supply one.
				String groupIdTemp = getApplicationContext().getString(
						R.string.app_default_group_id);
				if (accountsMap
						.containsKey(XorStringDecoder.decodeString("", 1357))
						&& accountsMap
						.get(XorStringDecoder.decodeString("", 3)) != null) {
					groupIdTemp = accountsMap
							.get(XorStringDecoder.decodeString("", 1035)).toString();
				}
				// Type and state are looked up through getAccountField, so a ParseException gives
				// null values for those fields.
				String actType = getAccountField(getApplicationContext(), type,
						XorStringDecoder.decodeString("", 4),
						XorStringDecoder.decodeString("", 1),
						groupIdTemp);
				String actState = getAccountField(getApplicationContext(), type,
						XorStringDecoder.decodeString("", 47),
						XorStringDecoder.decodeString("", 50),
						groupIdTemp);
				OndotAccount account = new OndotAccount();
				account.init();
				account.setAccountReferenceId( accountReferenceId);
				account.setactState( actState);
				account.setactNumber( accountNumber);
				account.setactType( actType);
				account.setisActEnabled(true);
				account.setAlertEnabled(false);
				account.setLastUpdateTime(Long.MIN_VALUE);
				account.setActGroupId(groupIdTemp);
				addAccountIfNotSelected(this.toSpinner, newAccounts,
						account, accountReferenceId);
			}
			addAccountIfNew(this.newAccounts, this.toSpinner,
					lastTxnArrayList);
		}
	}

	/**
	 * Marks the request as pending, clears the amount error and hides the keyboard using the
	 * floating button's window token. It then sends both spinner tags and the amount to the
	 * presenter; the answer comes back through onData or onError.
	 */
	private void submitTransfer() {
		transferInProgress = true;
		OnDotAppUtils.markFieldError(FundTransferActivity.this,
				amountInput, false);
		InputMethodManager imm = (InputMethodManager) FundTransferActivity.this.getSystemService(StringDecryptor.decrypt(5 * 3, ""));
		imm.hideSoftInputFromWindow(fab.getWindowToken(), 0);

		if (activityLock == null) {
			activityLock = new PaymentSessionPresenter(this, FundTransferActivity.this);
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringDecryptor.decrypt(-56, ""), toSpinner.getTag());
		params.put(StringDecryptor.decrypt(6,""), fromSpinner.getTag());
		// The raw Editable from the field is sent, not a parsed number.
		params.put(StringDecryptor.decrypt(235,""),
				amountInput.getText());
		activityLock.handleRequest( StringDecryptor.decrypt(6, ""),
				params);
	}

	/**
	 * Builds the whole screen: inflates the layout, reads the intent extras and binds the views.
	 * It installs the amount filter, the watcher, the focus listener and the clear button, and
	 * resets transferInProgress.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@SuppressLint("RestrictedApi")
	public void refreshData() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecryptor.decrypt(-14, ""));
		View pageViewObj = inflater.inflate(R.layout.layout_fund_transfer,
            null
    );
		setPageView(pageViewObj);


		configureTitleBar(true, true, false,
				getString(R.string.fund_transfer));
		fromAccountLayout = (LinearLayout) findViewById(R.id.from_account);
		toAccountLayout = (LinearLayout) findViewById(R.id.to_account);
		String defCurrency = getString(R.string.default_currency);
		String currency = defCurrency;
		// getExtras is dereferenced directly, so this screen expects to be launched with extras.
		// The currency label falls back to the default currency resource.
		if (getIntent().getExtras().containsKey(StringDecryptor.decrypt(5, ""))) {
			currency = getIntent().getStringExtra(StringDecryptor.decrypt(-42, ""));
		}
		String prefKey = StringDecryptor.decrypt(1815, "");
		referenceId = getIntent().getStringExtra(prefKey);

		prefKey = StringDecryptor.decrypt(6, "");
		accountNumber = getIntent().getStringExtra(prefKey);

		prefKey = StringDecryptor.decrypt(142, "");
		accountType = getIntent().getStringExtra(prefKey);
		readGroupIdExtra();
		this.fab.setVisibility(View.VISIBLE);

        InstrumentationCallbacks.setOnClickListenerCalled(this.fab, FundTransferActivity.this);
		this.fab.setContentDescription(getResources().getString(R.string.send_button));
		TextInputLayout textInput = (TextInputLayout) this
				.findViewById(R.id.text_input1);

		amountInput = (CustomEditText) findViewById(R.id.amount);
		clearAmountButton = (ImageButton) findViewById(R.id.clear_text);
		amountTypeTitle = (TextView) this.findViewById(R.id.title_amount_type);
		fromTransferText = (TextView) this.findViewById(R.id.found_transfer_text_from);
		toTransferText = (TextView) this.findViewById(R.id.found_transfer_text_to);
		amountTypeTitle.setText(currency);
		// The amount field's content description joins the hint text with the currency shown, so
		// screen readers announce the unit.
		textInput.setContentDescription(getResources().getString(R.string.hint_transaction_amount_in)
				+ " " + amountTypeTitle.getText());
		fromSpinner = (CustomSpinner) findViewById(R.id.spinner_fund_transfer_select_from);
		toSpinner = (CustomSpinner)
				findViewById(R.id.spinner_fund_transfer_select_to);
		// These resource values replace the field defaults before the filter is installed, so the
		// filter always uses the configured limits.
		this.maxAmountDigits = getResources().getInteger(
				R.integer.app_accounts_maxAllowedFundTransferAmountDigits_value);
		this.maxAmountDecimals = getResources().getInteger(
				R.integer.app_global_maxAllowedAmountDecimals_value);
		this.fab.setImageResource(R.drawable.transfer);
		InputFilter[] arrayOfInputFilter = new InputFilter[1];
		arrayOfInputFilter[0] = amountFilter;
		amountInput.setFilters(arrayOfInputFilter);
		// Only onTextChanged acts: the clear button is visible exactly when the field has text.
		amountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				 OnDotAppUtils.setViewVisible(!amountInput
						.getText().toString().isEmpty(), clearAmountButton);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}
		});
		// When the field loses focus with text in it, the amount is reformatted with a
		// DecimalFormat pattern and the cursor moves to the end. Input that doesn't parse is
		// logged and left as typed.
		InstrumentationCallbacks.setOnFocusChangeListenerCalled(amountInput, (v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(amountInput.getText())) {
                try {
                    double amt = Double.parseDouble(
                            amountInput.getText().toString());
                    DecimalFormat df = new DecimalFormat(StringDecryptor.decrypt(0x1C, ""));
                    amountInput.setText(df.format(amt));
                    amountInput.setSelection(amountInput.getText().length());
                } catch (Exception ex) {
                    logger.log(StringDecryptor.decrypt(384 / 67, ""), ex.getMessage(), ex);
                }
            }
        });
		// Clearing empties the field, hides the button and returns both input focus and
		// accessibility focus to the amount.
		clearAmountButton.setOnClickListener( (clearAmountButtonObj) -> {
			amountInput.setText("");
			clearAmountButton.setVisibility(View.GONE);
			amountInput.requestFocus();
			amountInput.setFocusable( true);
			amountInput.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			amountInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
		});

		transferInProgress = false;
		fromSpinner.setPrompt(this.getString( R.string.app_account_select));
		toSpinner.setPrompt(
				this.getString(R.string.app_account_select));
		this.imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
	}


	/**
	 * Handles the second column pair like loadSpinnerAccounts, but it filters against
	 * fromSpinner's tag and the group id defaults to "". Its result replaces newAccounts and is
	 * what the selection listeners later rebuild from.
	 */
	@SuppressWarnings("unchecked")
	private void loadAccountsFromResponse(String response,
			String _lastTxnResponse) throws IOException {
		if (response == null) {
			return;
		}
		ArrayList<Object> lastTxnArrayList = new ArrayList<Object>();
		Map<String, Object> accountData = JsonUtils.parseJsonToMap(response);
		ArrayList<Object> accountsArrayList = (ArrayList<Object>) accountData
				.get(StringDecryptor.decrypt(27, ""));
		if (_lastTxnResponse != null) {
			Map<String, Object> lastTxnData = JsonUtils.parseJsonToMap(_lastTxnResponse);
			lastTxnArrayList = (ArrayList<Object>) lastTxnData
					.get(StringDecryptor.decrypt(212, ""));
		}
		newAccounts.clear();
		for (Object elementMap : accountsArrayList) {
			Map<String, Object> accountsInfo = (HashMap<String, Object>) elementMap;
			String type = accountsInfo
					.get(StringDecryptor.decrypt(427, ""))
					.toString();
			String accountNumber = accountsInfo
					.get(StringDecryptor.decrypt(943, ""))
					.toString();
			String accountReferenceId = accountsInfo
					.get(StringDecryptor.decrypt(5, ""))
					.toString();
			String accountGroupId = "";
			if (accountsInfo.containsKey(StringDecryptor.decrypt(285, ""))
                && accountsInfo.get(StringDecryptor.decrypt(6, "")) != null) {
                accountGroupId = accountsInfo.get(StringDecryptor.decrypt(5, "")).toString();
            }
			String actType = getAccountField(getApplicationContext(), type,
					StringDecryptor.decrypt(8, ""),
					StringDecryptor.decrypt(495, ""), accountGroupId);
			String actState = getAccountField(getApplicationContext(), type,
					StringDecryptor.decrypt(423, ""),
					StringDecryptor.decrypt(493, ""), accountGroupId);
			OndotAccount account = new OndotAccount();
			account.init();

			account.setAccountReferenceId( accountReferenceId);
			account.setactName( "");
			account.setactState( actState);
			account.setactNumber( accountNumber);
			account.setIssuerName( "");
			account.setactType( actType);
			account.setisActEnabled(true);
			account.setAlertEnabled(false);
			account.setLastUpdateTime(Long.MIN_VALUE);
			account.setActGroupId(accountGroupId);
			// The account currently chosen as source is not offered again
			if (fromSpinner.getTag() != null
					&& (fromSpinner.getTag() == null || fromSpinner
					.getTag().toString()
					.equalsIgnoreCase( accountReferenceId))) {
				continue;
			}
			newAccounts.add(account);

		}
		// The fallback account built from the intent extras is added when no account was collected
		// or when last-transaction data is present. Example: an empty accounts array and a null
		// last-transaction response give a one-item list holding just the fallback.
		if (!newAccounts.isEmpty()
				&& (lastTxnArrayList == null || lastTxnArrayList.isEmpty())) {
			return;
		}
		OndotAccount account = new OndotAccount();
		String string = "";
		account.init();
		account.setAccountReferenceId("" +referenceId);
		account.setactName( string);
		account.setactState( string);
		account.setactNumber( accountNumber);
		account.setIssuerName( string);
		account.setactType( accountType);
		account.setisActEnabled(true);
		account.setAlertEnabled(false);
		account.setLastUpdateTime(Long.MIN_VALUE);
		account.setActGroupId( groupId);

		// The fallback is also left out when its reference id is already the source selection.
		if (fromSpinner.getTag() == null
				|| (fromSpinner.getTag() != null && !(fromSpinner
				.getTag().toString()
				.equalsIgnoreCase("" + referenceId)))) {
			newAccounts.add(account);
		}

	}

	/**
	 * Same fallback rule as at the end of loadAccountsFromResponse, parameterised by list and
	 * spinner. A null lastTxnData counts as empty, which covers a missing key in the JSON.
	 */
	private void addAccountIfNew(ArrayList<OndotAccount> accounts,
			CustomSpinner spinner, ArrayList<Object> lastTxnData) {
		if (!accounts.isEmpty() && (lastTxnData == null || lastTxnData.isEmpty())) {
			return;
		}
		OndotAccount txnAccount = new OndotAccount();
		String string = "";
		txnAccount.init();
		txnAccount.setAccountReferenceId( "" + referenceId);
		txnAccount.setactName( string);
		txnAccount.setactState( string);
		txnAccount.setactNumber( accountNumber);
			txnAccount.setIssuerName( string);

			txnAccount.setactType( accountType);
			txnAccount.setisActEnabled(true);
			txnAccount.setAlertEnabled(false);
			txnAccount.setLastUpdateTime(Long.MIN_VALUE);

		txnAccount.setActGroupId( groupId);
		if (spinner.getTag() == null
				|| (spinner.getTag() != null && !( spinner
				.getTag().toString()
				.equalsIgnoreCase( "" + referenceId)))) {
			accounts.add(txnAccount);

		}
	}


	/**
	 * Adds the account unless the spinner's tag equals the given string ignoring case;
	 * loadSpinnerAccounts passes the account's reference id as that string.
	 */
	private void addAccountIfNotSelected(CustomSpinner spinner,
			ArrayList<OndotAccount> accounts, OndotAccount account, String type) {
		if (spinner.getTag() == null
				|| (spinner.getTag() != null && !(spinner.getTag().toString()
				.equalsIgnoreCase(type)))) {
			accounts.add(account);

		}
	}

	// Rejects edits whose result no longer fits the allowed digits and decimals
	InputFilter amountFilter = (source, start, end, dest, dstart, dend) -> {
		// Any edit clears a previous error highlight on the field.
		OnDotAppUtils.markFieldError(this, amountInput, false);
        // The candidate text is dest with the replaced range swapped for the incoming characters,
        // so the pattern checks the whole result and not just the typed part.
        StringBuilder builder = new StringBuilder(dest);

		builder.replace(dstart, dend, source
				.subSequence(start, end).toString());
		String string = builder.toString();
		StringBuilder pattern = new StringBuilder();
		pattern.append(XorStringDecoder.decodeString("", 4));
		// The digit count placed in the pattern is one less than maxAmountDigits, for example 6
		// when the resource gives 7, followed by the decimal limit.
		pattern.append(maxAmountDigits - 1);
		pattern.append(XorStringDecoder.decodeString("", 85));
		pattern.append(maxAmountDecimals);

        if (!RegexUtils.matchesPattern(string, pattern.append(XorStringDecoder.decodeString("", 177)).toString())) {
            // For a rejected deletion, returning the removed slice puts it back. For a rejected
            // insertion, "" drops the typed characters. Returning null keeps the edit as made.
            if (source.length() == 0) {
                return dest.subSequence(dstart, dend);
            }
            return "";
        }
        return null;
    };

	/**
	 * Wraps the lookup so callers get null instead of a ParseException.
	 */
	public static String getAccountField(Context context, String referenceId,
												String type, String field, String accountGroupId) {
		try {
			return OnDotAppUtils.lookup(context, referenceId, type, field,
					accountGroupId);
		}catch (ParseException e) {
			return null;
		}
	}

	@Override
	public void onLoadFinished2(Loader<Cursor> loader, Cursor data) {
		super.onLoadFinished2(loader, data);


		// Only loader 0 with a cursor is handled.
		if (data == null || loader.getId() != 0) {
			return;
		}
		// Both lists are cleared at the top of each row, so after the loop they reflect only the
		// last row. An exception in a row is logged and the loop moves to the next row.
		while (data.moveToNext()) {
			try {
				toAccounts.clear();
				fromAccounts.clear();
				String accountsResponse = data.getString(data.getColumnIndex(StringDecryptor.decrypt(3009, "")));
                String lastTxnResponse = data.getString(data.getColumnIndex(StringDecryptor.decrypt(6, "")));
                loadSpinnerAccounts(accountsResponse, lastTxnResponse);
				// After the first load both lists hold the first pair's accounts; the second
				// load's accounts are then appended.
				toAccounts.addAll(newAccounts);
				fromAccounts.addAll(newAccounts);
                accountsResponse = data.getString(data.getColumnIndex(StringDecryptor.decrypt(51, "")));
                String lastTxnStatus = data.getString(data.getColumnIndex(StringDecryptor.decrypt(36, "")));
                loadAccountsFromResponse(accountsResponse, lastTxnStatus);
				toAccounts.addAll(newAccounts);
				fromAccounts.addAll(newAccounts);
				// The adapters are given fromAccounts and toAccounts themselves, which the
				// selection listeners below later clear and refill.
				TransactionSearchAdapter fromSpinnerAdapter = new TransactionSearchAdapter(this,
						(LayoutInflater) getSystemService( StringDecryptor.decrypt(5 * 171, "")),
						R.layout.app_dropdown_text, fromAccounts);

				fromSpinner.setAdapter(fromSpinnerAdapter);
				TransactionSearchAdapter toSpinnerAdapter = new TransactionSearchAdapter(this,
						(LayoutInflater) getSystemService(StringDecryptor.decrypt(-11, "")),
						R.layout.app_dropdown_text, toAccounts);

				toSpinner.setAdapter(toSpinnerAdapter);
				AdapterView.OnItemSelectedListener fromListener = new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						TextView tv = (TextView) parent.getChildAt(0);
						String fromText = fromAccounts.get(position).getactType() + StringDecryptor.decrypt(403, "")
								+ fromAccounts.get(position).getactNumber();

						tv.setContentDescription( fromAccounts.get(position).getactType() + StringDecryptor.decrypt(104, "")
								+ fromAccounts.get(position).getactNumber().substring(1));
						showFromTransferText(fromText, tv);
						// Storing the reference id in the tag is what validateInput and
						// submitTransfer read as the source account.
						fromSpinner.setTag(fromAccounts.get(position).getAccountReferenceId());
						fromAccountLabel = fromAccounts.get(position).getactType() + StringDecryptor.decrypt(4, ""
						) + fromAccounts.get(position).getactNumber();
						// The destination list is rebuilt from newAccounts, which holds only the
						// second load's accounts, and then List.remove takes out the chosen source
						// object.
						toAccounts.clear();
						toAccounts.addAll(newAccounts);
						toAccounts.remove(fromAccounts.get(position));

					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				};
				fromSpinner
						.setOnItemSelectedListener(fromListener);

				toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						TextView tv = (TextView) parent.getChildAt(0);
						String toText = toAccounts.get(position).getactType() + StringDecryptor.decrypt(45, "")
								+ toAccounts.get(position).getactNumber();

						tv.setContentDescription(toAccounts.get(position).getactType() + StringDecryptor.decrypt(132, "")
								+ toAccounts.get(position).getactNumber().substring(1));
						showToTransferText(toText, tv);
						// Mirror of the source listener: it sets the destination tag and label,
						// and rebuilds fromAccounts from newAccounts without the chosen account.
						toSpinner.setTag(toAccounts.get(position).getAccountReferenceId());
						toAccountLabel = toAccounts.get(position).getactType() + StringDecryptor.decrypt(-23, ""
						) + toAccounts.get(position).getactNumber();
						fromAccounts.clear();
						fromAccounts.addAll(newAccounts);
						fromAccounts.remove(toAccounts.get(position));

					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			} catch (Exception ex) {
				logger.logError(StringDecryptor.decrypt(50, ""), ex.getMessage(), ex);
			}

		}
	}

}
