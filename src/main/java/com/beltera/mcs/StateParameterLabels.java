/*
 * Turns workflow state parameters into display-ready models built from localized string resources.
 * resolveDisplayModel copies the incoming model, looks its key up as a StateParameterName, and
 * then, for each case, sets a localized label and rewrites the value as a formatted amount,
 * account nick name, converted date, or frequency or payoff label. It then usually calls
 * applyDataLabelType, which wraps the label and value into a JSON string and marks the parameter a
 * data label, or hides it when the value is empty. The label helpers match raw codes against
 * decoded constants and return localized text.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.paymentpayoff.support.PayoffViewSupport$ArrayOutOfBoundsException;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the display labels of state parameters.
 * 
 */
public class StateParameterLabels {
	
	
	/**
	 * Builds a state parameter model given the input parameters.
	 */
	public static StateParameterModel buildStateParameter(String paramType, String stateParamKey, String displayLabel, String value) {
		
		// Type, key and label are always set; when value is null the model's value is left unset
		// and no JSON is built.
		StateParameterModel stateParamModel = new StateParameterModel();
		stateParamModel.setParamType(paramType);
		stateParamModel.setStateParamKey(stateParamKey);
		stateParamModel.setDisplayLabel(displayLabel);
		
		if(value != null) {

			// The value becomes the text of a JSON object holding the display label and the raw
			// value under two decoded keys, the same shape applyDataLabelType produces.
			JSONObject valuesObj = new JSONObject();

			try {
				valuesObj.put(XorStringDecoder.decodeString("", 126), displayLabel);
				valuesObj.put(XorStringDecoder.decodeString("", 837), value);
			}
			catch (JSONException jsonEx) {
				// The exception is dropped, so toString below still serializes whatever keys were
				// put before the failure.
				jsonEx.getMessage();
			}

			stateParamModel.setValue(valuesObj.toString());
		}

		
		return stateParamModel;
	}
	
	
	
	
	/**
	 * For data labels, we have to tweak the json object for the display label and value.
	 * Without a value the parameter is hidden.
	 */
	private static StateParameterModel applyDataLabelType(StateParameterModel stateParamModel) {
		
		// A null value, or one whose toString() is empty, takes the hidden branch instead; the
		// label is then kept but never wrapped.
		if(stateParamModel.getValue() != null && !TextUtils.isEmpty(stateParamModel.getValue().toString())) {
			
			// Any type set earlier, for example by a resolveDisplayModel case, is overwritten
			// here.
			stateParamModel.setParamType(StateParameterType.DATA_LABEL.getType());
			JSONObject valuesObj = new JSONObject();
			
			try {
				valuesObj.put(XorStringDecoder.decodeString("", 3), stateParamModel.getDisplayLabel());
				// The current value, possibly already formatted by the caller, is put as is and
				// then replaced by the JSON text, so a second call on the same model would wrap
				// that JSON again.
				valuesObj.put(XorStringDecoder.decodeString("", 38), stateParamModel.getValue());
			}
			catch (JSONException jsonEx) {
				jsonEx.getMessage();
			}
			
			stateParamModel.setValue(valuesObj.toString());
		}
		else {
			stateParamModel.setParamType(StateParameterType.HIDDEN.getType());
		}
		
		return stateParamModel;
	}
	
	
	/**
	 * Gets the transaction type label given the value specified by the transaction type.
	 */
	public static String getTransactionTypeLabel(Context context, String value) {
		String resolvedValue = null;
		
		try {
			// Null, empty and any unmatched code all fall back to the payment label; only two
			// decoded codes select reversal or adjustment.
			if(TextUtils.isEmpty(value)) {
				resolvedValue = context.getString(R.string.txn_type_payment);
			}
			else {
				if(value.equals(XorStringDecoder.decodeString("", 3))) {
					resolvedValue = context.getString(R.string.txn_type_reversal);
				}
				else if(value.equals(XorStringDecoder.decodeString("", 68))) {
					resolvedValue = context.getString(R.string.txn_type_adjustment);
				}
				else {
					resolvedValue = context.getString(R.string.txn_type_payment);
				}
			}
		}
		catch (PayoffViewSupport$ArrayOutOfBoundsException outOfBoundsEx) {
			// If that exception is thrown the caller gets null rather than a fallback label.
			return null;
		}
		
		return resolvedValue;
	}
	
	
	/**
	 * Gets the transactoin history status label.
	 */
	public static String getHistoryStatusLabel(Context context, String value) {
		// Null yields empty text, and so does any code matching none of the five decoded status
		// codes, because resolvedValue keeps its initial value.
		String resolvedValue = "";
		
		if(value == null) {
			resolvedValue = "";
		}
		else {
			if(value.equals(XorStringDecoder.decodeString("", 1081))) {
				resolvedValue = context.getString(R.string.app_text_history_status_processed);
			}
			else if(value.equals(XorStringDecoder.decodeString("", 3111))) {
				resolvedValue = context.getString(R.string.app_text_history_status_processing);
			}
			else if(value.equals(XorStringDecoder.decodeString("", 27))) {
				resolvedValue = context.getString(R.string.app_text_history_status_pending);
			}
			else if(value.equals(XorStringDecoder.decodeString("", 6))) {
				resolvedValue = context.getString(R.string.app_text_history_status_canceled);
			}
			else if(value.equals(XorStringDecoder.decodeString("", 99))) {
				resolvedValue = context.getString(R.string.app_text_history_status_failed);
			}
		}
		
		return resolvedValue;
	}
	
	
	/**
	 * Gets the payoff type label given the value specified by the payoff type
	 */
	public static String getPayoffTypeLabel(Context context, String value) {
		// Unlike the transaction type, an unmatched payoff code yields empty text rather than a
		// default label; four codes are recognised.
		String resolvedValue = "";
		
		if(value == null) {
			resolvedValue = "";
		}
		else {
			
			try {
				if(value.equals(XorStringDecoder.decodeString("", 5))) {
					resolvedValue = context.getString(R.string.app_text_payoff_type_statement_balance);
				}
				else if(value.equals(XorStringDecoder.decodeString("", 183))) {
					resolvedValue = context.getString(R.string.app_text_payoff_type_current_balance);
				}
				else if(value.equals(XorStringDecoder.decodeString("", 1025))) {
					resolvedValue = context.getString(R.string.app_text_payoff_type_min_due);
				}
				else if(value.equals(XorStringDecoder.decodeString("", 4))) {
					resolvedValue = context.getString(R.string.app_text_payoff_type_fixed_amount);
				}
			}
			catch (PayoffViewSupport$ArrayOutOfBoundsException outOfBoundsEx) {
				return null;
			}
		}
		
		return resolvedValue;
	}
	
	
	/**
	 * Duplicates a state parameter model.
	 */
	private static StateParameterModel copyParamModel(StateParameterModel stateParamModel) {
		
		// Fields are copied one by one through setters, so a field added to StateParameterModel is
		// missing from every resolved copy unless it is also copied here.
		StateParameterModel copy = new StateParameterModel();
		copy.setOptionalField(stateParamModel.isOptionalField());
		copy.setValidPossibleValues(stateParamModel.getValidPossibleValues());
		copy.setParamType(stateParamModel.getParamType());
		copy.setStateParamKey(stateParamModel.getStateParamKey());
		copy.setDisplayLabel(stateParamModel.getDisplayLabel());
		copy.setMaxLength(stateParamModel.getMaxLength());
		copy.setHelpText(stateParamModel.getHelpText());
		copy.setAssignValueToTarget(stateParamModel.isAssignValueToTarget());
		copy.setTargetParamId(stateParamModel.getTargetParamId());
		copy.setStateParamId(stateParamModel.getStateParamId());
		copy.setHasDefaultValue(stateParamModel.isHasDefaultValue());
		copy.setValue(stateParamModel.getValue());
		
		return copy;
	}
	
	
	/**
	 * Resolves the frequency description.
	 */
	public static Object getFrequencyLabel(Context context, String value) {
		
		// The result is either a String label or null; null also comes back for codes matching
		// none of the three decoded frequencies.
		if(value == null) {
			return null;
		}
		else {

			Object holder = null;

			try {
				if(value.equals(StringDecryptor.decrypt(649, ""))) {
					holder = context.getString(R.string.payment_option_weekly);
				}
				else if(value.equals(StringDecryptor.decrypt(783, ""))) {
					holder = context.getString(R.string.payment_option_bi_weekly);
				}
				else if(value.equals(StringDecryptor.decrypt(76, ""))) {
					holder = context.getString(R.string.payment_option_monthly);
				}
			}
			catch (PayoffViewSupport$ArrayOutOfBoundsException outOfBoundsEx) {
				return null;
			}

			return holder;
		}
	}
	
	
	/**
	 * Resolves the account nick name.
	 */
	private static String resolveAccountNickName(String value) {
		
		try {
			// Searches the shared FundingAccountModel list for an account whose id equals the
			// value, ignoring case, and returns its nick name; with no list or no match the id
			// comes back unchanged.
			FundingAccountModel fundingAcctModel = FundingAccountModel.getInstance();
			
			if(fundingAcctModel.getFundingAccountList() == null) {
				return value;
			}
			else {
				
				for(FundingAccountModel model : fundingAcctModel.getFundingAccountList()) {
					
					// Null entries are skipped and the first match wins because of the break.
					if(model != null) {
						if(model.getFundingAccountId().equalsIgnoreCase(value)) {
							value = model.getAccountNickName();
							break;
						}
					}
				}
			}
		}
		catch (PayoffViewSupport$ArrayOutOfBoundsException outOfBoundsEx) {
			return null;
		}
		
		return value;
	}
	
	
	/**
	 * Resolves the display form of a state parameter: label, value and parameter type.
	 */
	public static StateParameterModel resolveDisplayModel(Context context, StateParameterModel stateParamModel) {
		
		// All later setters and the reassignments from applyDataLabelType act on this copy, which
		// is what the method returns.
		stateParamModel = copyParamModel(stateParamModel); // work on a copy, the original source object stays unchanged
		
		// A key with no matching name, or a name with no case below, leaves the copy exactly as
		// copied.
		StateParameterName paramName = StateParameterName.get(stateParamModel.getStateParamKey());
		
		
		if(paramName != null) {
			
			
			switch(paramName) {

			case OTPIONAL_AMOUNT:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_payoff_type_title));

				// The value must parse as a double; for example -25.5 is negated to 25.5 and
				// formatted with the negative-balance pattern built around the currency symbol,
				// while 25.5 is formatted with the plain symbol.
				if(stateParamModel.getValue() != null) {

					PaymentProfileModel paymentProfile = PaymentProfileModel.getInstance();
					String amount = stateParamModel.getValue().toString();
					if(Double.parseDouble(amount) < 0) {
						amount = OnDotAppUtils.formatAmount(context, Double.valueOf(Double.parseDouble(amount)*-1), context.getString(R.string.neg_balance_amount, paymentProfile.getCurrencySymbol()));
					}
					else {
						amount = OnDotAppUtils.formatAmount(context, Double.valueOf(amount), paymentProfile.getCurrencySymbol());
					}
					stateParamModel.setValue(amount);
				}

				// Runs even when the value is null, in which case applyDataLabelType hides the
				// parameter.
				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case FIXED_AMOUNT:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_payoff_type_title));

				if(stateParamModel.getValue() != null) {

					PaymentProfileModel paymentProfile = PaymentProfileModel.getInstance();
					String amount = stateParamModel.getValue().toString();
					if(Double.parseDouble(amount) < 0) {
						amount = OnDotAppUtils.formatAmount(context, Double.valueOf(Double.parseDouble(amount)*-1), context.getString(R.string.neg_balance_amount, paymentProfile.getCurrencySymbol()));
					}
					else {
						amount = OnDotAppUtils.formatAmount(context, Double.valueOf(amount), paymentProfile.getCurrencySymbol());
					}
					stateParamModel.setValue(amount);
					// Here the data-label step runs only with a value; a null value is hidden
					// directly, which is the same outcome applyDataLabelType would give.
					stateParamModel = applyDataLabelType(stateParamModel);
				}
				else {
					stateParamModel.setParamType(StateParameterType.HIDDEN.getType());
				}

				break;

			case FUNDING_ACCOUNT_ID:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_account_name));
				if(stateParamModel.getValue() != null) {

					// resolveAccountNickName can return null, and a null value is then hidden by
					// the next step.
					stateParamModel.setValue(resolveAccountNickName(stateParamModel.getValue().toString()));
				}
				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case ACCOUNT_NICK_NAME:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_review_payment_account_label));
				// This type is replaced again by applyDataLabelType with data label or hidden,
				// depending on the value.
				stateParamModel.setParamType(StateParameterType.DATA_LABEL.getType());
				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case FUNDING_ACC_FI_NAME:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_account_fi_name_label));
				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case FUNDING_ACC_TYPE:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_account_label));
				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case CARD_MASKED_ID:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_review_card_level));
				stateParamModel.setParamType(StateParameterType.DATA_LABEL.getType());
				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case AUTO_PAY_START_DATE:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_start_autopay_on_review_label));
				if(stateParamModel.getValue() != null) {
					try {
						// The value is reformatted from one decoded date pattern to another; on
						// ParseException the unconverted text stays as the value.
						stateParamModel.setValue(DateUtils2.convertDate(stateParamModel.getValue().toString(), StringDecryptor.decrypt(19, ""), StringDecryptor.decrypt(767, "")));
					}
					catch (ParseException parseEx) {
						parseEx.getMessage();
					}
				}

				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case PAYMENT_FREQUENCY:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_select_frequency));
				if(stateParamModel.getValue() != null) {
					// An unknown frequency code gives null here, so the parameter ends up hidden.
					stateParamModel.setValue(getFrequencyLabel(context, stateParamModel.getValue().toString()));
				}
				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case DAYS_FROM_DUE_DATE:

				// Hidden parameters keep their raw value and label; only the type changes.
				stateParamModel.setParamType(StateParameterType.HIDDEN.getType());
				break;

			case DATE_OF_MAKE_PAYMENT:

				if(stateParamModel.getValue() != null) {
					try {
						// Same conversion as the autopay start date but with its own pair of
						// decoded patterns; the label is set after conversion, which does not
						// affect the result.
						stateParamModel.setValue(DateUtils2.convertDate(stateParamModel.getValue().toString(), StringDecryptor.decrypt(621, ""), StringDecryptor.decrypt(441, "")));
					}
					catch (ParseException parseEx) {
						parseEx.getMessage();
					}
				}
				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_date));
				stateParamModel = applyDataLabelType(stateParamModel);
				break;

			case HYBRID_PAYMENT_DISCLOSURE:

				// Shown as a plain label, without wrapping the value in JSON.
				stateParamModel.setParamType(StateParameterType.LABEL.getType());
				break;

			case DAYS_OF_MONTH:

				stateParamModel.setParamType(StateParameterType.HIDDEN.getType());
				break;

			case DAYS_OF_WEEK:

				stateParamModel.setParamType(StateParameterType.HIDDEN.getType());
				break;

			case PAYMENT_AMOUNT_TYPE:

				stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_payoff_type_title));
				if(stateParamModel.getValue() != null) {
					// An unrecognised payoff code becomes empty text, which applyDataLabelType
					// then hides.
					stateParamModel.setValue(getPayoffTypeLabel(context, stateParamModel.getValue().toString()));
				}
				stateParamModel = applyDataLabelType(stateParamModel);
				break;


			case PAYMENT_MEMO:

				stateParamModel.setDisplayLabel(context.getString(R.string.txt_memo));
				stateParamModel = applyDataLabelType(stateParamModel);
				break;



			}
		}


		return stateParamModel;
	}


}
