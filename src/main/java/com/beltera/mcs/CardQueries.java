/*
 * Reads stored card records through content providers and turns them into card model objects. The
 * counting helpers each build a provider URI, query one projected column, take the cursor's row
 * count and close the cursor. readCards walks a caller-supplied cursor row by row, copies each
 * column into a card, resolves two code fields to display text through lookupValue, parses a JSON
 * account list with Gson and attaches dynamic links before adding the card to the result.
 * lookupValue fills the shared static entries list from the message catalog the first time it
 * finds it null and reuses that list on every later call.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.PaymentPortfolioProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.PayPalAccount;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, so the entries cache is shared by every caller in the process.
 */
public final class CardQueries {

	/**
	 * Assigned once in the static block below and left null when decoding fails before its array
	 * is built.
	 */
	private static final String[] columnNames;
	
	private static final String[] keyNames;
	
	private static final String[] extraNames;
	
	static {
		String[] columns = null;
		String[] keys = null;
		String[] extras = null;
		// A decode that throws stops the block, so arrays built before it keep their values and
		// the rest stay null; for example, a failure while building keys leaves columns set and
		// both keys and extras null.
		try {
			columns = new String[] {
				StringDecoder.decode("", 3), StringDecoder.decode("", 5), StringDecoder.decode("", 441),
				StringDecoder.decode("", 6), StringDecoder.decode("", -18), StringDecoder.decode("", 3721),
				StringDecoder.decode("", 83), StringDecoder.decode("", 97), StringDecoder.decode("", 2223),
				StringDecoder.decode("", -65), StringDecoder.decode("", 110), StringDecoder.decode("", 105),
				StringDecoder.decode("", -1), StringDecoder.decode("", -17), StringDecoder.decode("", 943),
				StringDecoder.decode("", 5), StringDecoder.decode("", 46), StringDecoder.decode("", 5),
				StringDecoder.decode("", 375), StringDecoder.decode("", 1419), StringDecoder.decode("", 57),
				StringDecoder.decode("", 81), StringDecoder.decode("", 2379), StringDecoder.decode("", -89),
				StringDecoder.decode("", 5), StringDecoder.decode("", 165), StringDecoder.decode("", 4),
				StringDecoder.decode("", 64), StringDecoder.decode("", -23), StringDecoder.decode("", 2),
				StringDecoder.decode("", 5), StringDecoder.decode("", 5), StringDecoder.decode("", 35),
				StringDecoder.decode("", 99), StringDecoder.decode("", 20), StringDecoder.decode("", -39),
				StringDecoder.decode("", 4), StringDecoder.decode("", 3), StringDecoder.decode("", 99),
				StringDecoder.decode("", 77), StringDecoder.decode("", -64), StringDecoder.decode("", 1755),
				StringDecoder.decode("", 5), StringDecoder.decode("", -52)
			};
			keys = new String[] {StringDecoder.decode("", 61), StringDecoder.decode("", 6),
				StringDecoder.decode("", 10)};
			extras = new String[] {StringDecoder.decode("", 35), StringDecoder.decode("", 105),
				StringDecoder.decode("", 1419), StringDecoder.decode("", 63), StringDecoder.decode("", 6),
				StringDecoder.decode("", 1479), StringDecoder.decode("", 3)};
		} catch (CardDataHelper.ParseException e) {
			// arrays not decoded by then stay null
		}
		// Assigning the final fields once, after the try, lets them stay final while still
		// receiving null on failure.
		columnNames = columns;
		keyNames = keys;
		extraNames = extras;
	}
	
	/**
	 * Catalog rows as maps, loaded lazily by loadEntries; it stays null while no activity is
	 * current, so the next lookup tries again.
	 */
	private static List<Object> entries;
	
	/**
	 * Appends a decoded path segment to the cards base URI and reports whether the provider
	 * returns any row for it.
	 */
	public static boolean hasCards() {
		Context context = MCSApplicationInstance.getAppContext();
		String[] uriColNames = new String[] {StringDecoder.decode("", -32)};
		StringBuilder sb = new StringBuilder();
		sb.append(CardsProvider.BASE_CONTENT_URI).append(StringDecoder.decode("", 34));
		Uri uri = Uri.parse(sb.toString());
		
		// No selection is passed, so the count covers every row the provider returns for that URI.
		Cursor cursor = context.getContentResolver().query(uri, uriColNames, null, null, null);
		int cursorCount = 0;
		// A null or already closed cursor leaves the count at 0, which makes the result false
		// rather than throwing.
		if (cursor != null) {
			if (!cursor.isClosed()) {
				cursorCount = cursor.getCount();
				cursor.close();
			}
		}
		
		// For example, 3 rows give true and 0 rows give false.
		boolean hasCards = (cursorCount > 0 ? true : false);
		return hasCards;
	}
	
	/**
	 * Gives readCards a numeric last-update time; when a CardDataHelper.ParseException is raised
	 * during parsing, the result is 0.
	 */
	private static long parseLongOrZero(String value) {
		long longVal;
		try {
			if(value != null) {
				longVal = Long.parseLong(value);
			} else {
				longVal = Long.parseLong("");
			}
		} catch(CardDataHelper.ParseException e) {
			longVal = 0L;
		}
		return longVal;
	}
	
	/**
	 * Works like hasCards but queries the base URI unchanged, since appending an empty string adds
	 * nothing, and returns the raw row count instead of a flag.
	 */
	public static int countCards(Context context) {
		Cursor cursor = null;
		String[] uriColNames = new String[] {StringDecoder.decode("", 26)};
		StringBuilder sb = new StringBuilder();
		sb.append(CardsProvider.BASE_CONTENT_URI);
		String uriString = sb.append("").toString();
		int cursorCount = 0;
		
		cursor = context.getContentResolver().query(Uri.parse(uriString), uriColNames, null, null, null);
		
		if(cursor != null) {
			if(!cursor.isClosed()) {
				cursorCount = cursor.getCount();
				cursor.close();
			}
		}
		
		return cursorCount;
	}
	
	/**
	 * Searches the payment portfolio provider using a decoded prefix followed directly by the
	 * caller's clause as the selection.
	 */
	public static boolean hasCardMatching(Context context, String clause) {
		
		String[] uriColNames = new String[] {StringDecoder.decode("", 87)};
		StringBuilder sb = new StringBuilder();
		sb.append(PaymentPortfolioProvider.BASE_CONTENT_URI).append("");
		Uri uri = Uri.parse(sb.toString()); 
		
		StringBuilder whereClause = new StringBuilder();
		// The clause is appended as plain text with no selection arguments, so the caller must
		// pass text that completes the prefix into a valid selection.
		whereClause.append(StringDecoder.decode("", 26)).append(clause);
		
		Cursor cursor = context.getContentResolver().query(uri, uriColNames, whereClause.toString(), null, null);
		
		int cursorCount = 0;
		if (cursor != null) {
			if (!cursor.isClosed()) {
				cursorCount = cursor.getCount();
				cursor.close();
			}
		}
		
		boolean hasMatch = (cursorCount > 0 ? true : false);
		return hasMatch;
	}
	
	/**
	 * Builds one card per cursor row and takes ownership of the cursor, closing it in the finally
	 * block. Columns are looked up by name on each row. Any exception ends the loop and returns
	 * the cards built so far; a null cursor fails on moveToFirst and yields an empty list.
	 */
	public static List<OndotCard> readCards(Cursor cursor, Context context, String currencySymbol) {
		
		List<OndotCard> cardList = new ArrayList<OndotCard>();
		OndotCard ondotCard;
		String cardIdValue, cardNumberValue, cardTypeValue, cardExpValue, cardStateValue, userNameValue,
		isCardOnValue, cardBinIdValue, cardBinTokenValue, cardGroupIdValue, currencySymbolValue,
		cardStatusCommonCodeValue;
		boolean adminStatus, allowedPayPal;
		double cardWeeklySpend, cardMonthlySpend, cardMonthlyDeposit, cardMonthlyReuccuring, 
			alertCardWeeklySpend, alertCardMonthlySpend, authMonthlySpendLimit;
		
		int operationalStatus, alertEnableBitmap, authEnableBitmap, authReadCapability, authWriteCapability,
			alertReadCapability, primaryValue;
		Gson gson;
		Type type;
		
		try {
			// An empty cursor makes moveToFirst return false, so the result is an empty list.
			if (cursor.moveToFirst()) {
				do {
					cardIdValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
					// Boolean.parseBoolean returns true only for the text "true" in any letter
					// case; null or other text gives false, and the same holds for the lost or
					// stolen, pay-off and auto-pay flags below.
					adminStatus = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(627, ""))));
					operationalStatus = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
					cardNumberValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(217, "")));
					userNameValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
					isCardOnValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(441, "")));
					cardExpValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
					cardTypeValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
					cardStateValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(134, "")));
					// The currencySymbol parameter is passed as lookupValue's language argument,
					// which only affects the first catalog load.
					cardStateValue = lookupValue(cardStateValue, StringDecryptor.decrypt(63 * 45, ""), currencySymbol);
					cardStatusCommonCodeValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-25, "")));
					cardStatusCommonCodeValue = lookupValue(cardStatusCommonCodeValue, StringDecryptor.decrypt(76, ""), currencySymbol);
					cardGroupIdValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
					cardBinIdValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(73, "")));
					cardBinTokenValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
					// The symbol is resolved per row from the stored column value together with
					// the card's group id.
					currencySymbolValue = OnDotAppUtils.resolveCurrencySymbol(context, cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(43, ""))), cardGroupIdValue);
					alertEnableBitmap = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(42, "")));
					authEnableBitmap = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(121, "")));
					
					cardWeeklySpend = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(1701, "")));
					cardMonthlySpend = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(32, "")));
					cardMonthlyDeposit = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(1323, "")));
					cardMonthlyReuccuring = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(48, "")));
					alertCardWeeklySpend = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(51, "")));
					alertCardMonthlySpend = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(86, "")));
					authReadCapability = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
					authWriteCapability = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(148, "")));
					alertReadCapability = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(108, "")));
					primaryValue = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(19, "")));
					authMonthlySpendLimit = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(2255, "")));
					String isLostStolen = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2145, "")));
					boolean reportedLostStolen = Boolean.parseBoolean(isLostStolen);
					int sharedUsersCount = 0;
					// getColumnIndex returns -1 for a column the cursor lacks, so the shared-user
					// count stays 0 when the checked column is absent.
					if (cursor.getColumnIndex(StringDecryptor.decrypt(-17, "")) > -1) {
						sharedUsersCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(5, "")));
					}
					String cardLastUpdateTime = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
					
					long l = parseLongOrZero(cardLastUpdateTime);
					
					// Each eligibility flag is true only when the stored int is exactly 1; for
					// example, 2 gives false.
					boolean pnoEligible = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(25, ""))) == 1;
					boolean pnoEligibleAlt = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(80, ""))) == 1;
					String pnoValue = null;
					
					// The extra value is read only when either flag is set; otherwise null reaches
					// setEligibleWithPno.
					if (pnoEligible || pnoEligibleAlt) {
						pnoValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, "")));
					}
					
					String paymentPayOffValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(22, "")));
					boolean isPaymentPayOffEnabled = Boolean.parseBoolean(paymentPayOffValue);
					
					String autoPayOnValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2867, "")));
					boolean isAutoPayOn = Boolean.parseBoolean(autoPayOnValue);
					String paymentDueDate = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(663, "")));
					String autoPayScheduledDate = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
					String oneTimePaymentScheduledDate = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, "")));
					String minPaymentDue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(82, "")));
					int payPalEligibleValue = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(493, "")));
					// Only a stored value of exactly 1 enables this flag, and any other number
					// leaves it false.
					allowedPayPal = false;
					if (payPalEligibleValue == 1)
						allowedPayPal = true;
					
					// read without using the values
					cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-5, "")));
					cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-2, "")));
					String cardInstrumentTypeCode = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
					
					ondotCard = new OndotCard();
					// init is called before any setter so that the setters below apply on top of
					// its defaults.
					ondotCard.init();
					ondotCard.setcardId(cardIdValue);
					ondotCard.setCardNumber(cardNumberValue);
					ondotCard.setcardType(cardTypeValue);
					ondotCard.setCardExp(cardExpValue);
					ondotCard.setCardState(cardStateValue);
					ondotCard.setcardUserName(userNameValue);
					ondotCard.setIsCardOn(isCardOnValue);
					ondotCard.setLastUpdateTime(l);
					ondotCard.setAdministrativeState(adminStatus);
					ondotCard.setCardBinId(cardBinIdValue);
					ondotCard.setCardBinToken(cardBinTokenValue);
					ondotCard.setAlertEnableBitmap(alertEnableBitmap);
					ondotCard.setAuthEnableBitmap(authEnableBitmap);
					ondotCard.setWeeklySpend(cardWeeklySpend);
					ondotCard.setMonthlySpend(cardMonthlySpend);
					ondotCard.setMonthlyDeposit(cardMonthlyDeposit);
					ondotCard.setMonthlyRecurring(cardMonthlyReuccuring);
					ondotCard.setAlertWeeklySpend(alertCardWeeklySpend);
					ondotCard.setAlertMonthlySpend(alertCardMonthlySpend);
					ondotCard.setSharedUsersCount(sharedUsersCount);
					ondotCard.setAuthReadCapability(authReadCapability);
					ondotCard.setAuthWriteCapability(authWriteCapability);
					ondotCard.setAlertReadCapability(alertReadCapability);
					ondotCard.setPrimary(primaryValue);
					ondotCard.setCurrencySymbol(currencySymbolValue);
					ondotCard.setOperationalStatus(operationalStatus);
					ondotCard.setAuthMonthlySpendLimits(authMonthlySpendLimit);
					ondotCard.setReportedLostStolen(reportedLostStolen);
					ondotCard.setSupportedFeature(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(146, ""))));
					ondotCard.setCardStateCommonCode(cardStatusCommonCodeValue);
					ondotCard.setPaymentPayOffEnabled(isPaymentPayOffEnabled);
					ondotCard.setAutoPayOn(isAutoPayOn);
					ondotCard.setAutoPayScheduledDate(autoPayScheduledDate);
					ondotCard.setPaymentDueDate(paymentDueDate);
					ondotCard.setOneTimePaymentScheduledDate(oneTimePaymentScheduledDate);
					ondotCard.setMinDuePayment(minPaymentDue);
					ondotCard.setCardGroupId(cardGroupIdValue);
					ondotCard.setEligibleWithPno(pnoEligible, pnoEligibleAlt, pnoValue);
					ondotCard.setPayPalEligible(allowedPayPal);
					
					// A new Gson and TypeToken are made for every row; the anonymous TypeToken
					// subclass keeps the generic element type so Gson builds a typed account list.
					gson = new Gson();
					type = new TypeToken<List<PayPalAccount>>(){}.getType();
					String json= cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(178, "")));
					ArrayList<PayPalAccount> obj;
					// A null JSON column becomes an empty list, so the card never receives null
					// for its account list.
					if (json != null) {
					  obj = gson.fromJson(json, type);
					} else {
					  obj = new ArrayList<PayPalAccount>();
					}
					ondotCard.setPayPalAccountList(obj);
					ondotCard.setCardInstrumentTypeCode(cardInstrumentTypeCode);
					
					// Runs after setcardId, because the link query uses the card id.
					attachDynamicLinks(ondotCard);
					
					cardList.add(ondotCard);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// cards read before the failure are still returned
		} finally {
			// Closes the cursor whether the loop ends normally or through an exception.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return cardList;
	}
	
	/**
	 * Scans the catalog maps in order and compares each map's value under a decoded key, as text,
	 * with refcode; the first match returns its refId value as text. It returns "" when nothing
	 * matches, the list is empty or it could not be loaded; for example, a null refcode never
	 * equals a key, so it gives "".
	 */
	public static String lookupValue(String refcode, String refId, String language) {
		String returnValue = "";
		String key;
		// Loads the catalog only while entries is null, so the language used by the first
		// successful load is the one kept for later calls.
		if (entries == null) {
			loadEntries(language);
		}
		if (entries != null && !entries.isEmpty()) {
			for (Object object : entries) {
				Map<String, Object> lookupData  = (Map<String, Object>) object;
				// Null or empty maps are skipped rather than compared.
				if (lookupData != null && lookupData.size() > 0) {
					key = lookupData.get(StringDecryptor.decrypt(-45, "")).toString();
					if (key.equals(refcode)) {
						returnValue = lookupData.get(refId).toString();
						break;
					}
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Needs a current activity for the catalog call; without one, entries stays null and the
	 * lookup returns "".
	 */
	private static void loadEntries(String language) {
		if (MCSApplicationInstance.getCurrentActivity() != null) {
			MessageCatalog mc = MessageCatalog.getInstance();
			Activity activity = MCSApplicationInstance.getCurrentActivity();
			entries = mc.getEntryList(activity,
					StringDecryptor.decrypt(64 , ""), StringDecryptor.decrypt(72  + 41, ""), language);
		}
	}
	
	/**
	 * Queries dynamic-link pages with a decoded key and the card's id and stores the result on the
	 * card.
	 */
	private static void attachDynamicLinks(OndotCard card) {
		DynamicLinkLoader loader = DynamicLinkLoader.getInstance();
		card.setDynamicLinks(loader.queryPages(StringDecoder.decode("", 9), card.getcardId()));
	}
}
