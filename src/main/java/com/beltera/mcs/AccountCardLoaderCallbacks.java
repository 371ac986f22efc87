/*
 * Loads account, card and click-to-call rows from content providers through the AndroidX loader
 * framework, turns each row into a model object and hands the finished lists to the attached
 * activity. attach stores the activity, uses it as the result callback when it implements
 * ResultCallback2, and starts loaders 3, 0 and 1. onCreateLoader builds one CursorLoader per id
 * from the static projections, and onLoadFinished passes each cursor to parseCursor, which
 * dispatches on the loader id. For each account row, parseCursor also runs a direct query that
 * findMatchingId reduces to a single balance string.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.ClickToCallProvider;
import com.beltera.mcs.database.SubscribersSummary;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.controller.CardListManager;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives an untyped Object that is
 * cast to Cursor before parsing.
 */
public class AccountCardLoaderCallbacks implements LoaderManager.LoaderCallbacks {
   /**
    * The projections are filled once by the static initializer. If it throws the caught exception
    * partway, the later arrays stay null, and a null projection makes the provider return all
    * columns.
    */
   static String[] accountProjection;
   static String[] cardProjection;
   static String[] subscriberProjection;
   static String[] clickToCallProjection;
   /**
    * Set by attach, or lazily by restartLoader when attach has not set it.
    */
   private LoaderManager loaderManager;
   /**
    * Stays null when the activity does not implement ResultCallback2. parseCursor reports every
    * delivered list through it.
    */
   private ResultCallback2 callback;
   private FragmentActivity activity;

   /**
    * Must run before restartLoader can resolve a LoaderManager, because that lazy path needs the
    * stored activity.
    */
   public void attach(FragmentActivity activity) {
      this.activity = activity;
      if (activity instanceof ResultCallback2) {
         this.callback = (ResultCallback2)activity;
      }

      this.loaderManager = LoaderManager.getInstance(activity);
      // initLoader reuses an existing loader with the same id, so calling attach again after a
      // configuration change does not rerun the queries. It only redelivers any data that is
      // already loaded.
      this.loaderManager.initLoader(3, (Bundle)null, this);
      this.loaderManager.initLoader(0, (Bundle)null, this);
      this.loaderManager.initLoader(1, (Bundle)null, this);
   }

   @Override
   public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      Loader<Cursor> loader = null;
      StringBuilder buffer;
      Uri uri;
      switch(id) {
         case 0:
            buffer = new StringBuilder();
            buffer.append(AccountProvider.e);
            // The integer division 839 / 171 evaluates to 4 before it is passed as the key.
            buffer.append(StringDecryptor.decrypt(839 / 171, ""));
            // StringBuilder.append(int) adds the digit as text, so the URI ends in the character
            // 3.
            buffer.append(3);
            uri = Uri.parse(buffer.toString());
            // Null selection, selection arguments and sort order load the whole table in the
            // provider's default order.
            loader = new CursorLoader(this.activity, uri, accountProjection, (String)null, (String[])null, (String)null);
            break;
         case 1:
            buffer = new StringBuilder();
            buffer.append(CardsProvider.f);
            // The key argument 93 - 42 evaluates to 51. The 4 appended next becomes the last
            // character of the card URI.
            buffer.append(StringDecryptor.decrypt(93 - 42, ""));
            buffer.append(4);
            uri = Uri.parse(buffer.toString());
            loader = new CursorLoader(this.activity, uri, cardProjection, (String)null, (String[])null, (String)null);
            break;
         case 2:
            uri = SubscribersSummary.e;
            loader = new CursorLoader(this.activity, uri, subscriberProjection, (String)null, (String[])null, (String)null);
            break;
         case 3:
            uri = ClickToCallProvider.e;
            loader = new CursorLoader(this.activity, uri, clickToCallProjection, (String)null, (String[])null, (String)null);
            break;
         default:
            return loader;
      }
      return loader;
   }

   @Override
   public void onLoadFinished(Loader loader, Object data) {
      try {
         this.parseCursor(loader, (Cursor)data);
      } catch (CardListManager.ArrayOutOfBoundsException e) {
      }
   }

   @Override
   public void onLoaderReset(Loader loader) {
   }

   /**
    * Destroys exactly the three ids that attach starts. Loader 2 is started only through
    * restartLoader, so it is not touched here.
    */
   public void destroyLoaders() {
      if (this.loaderManager != null) {
         this.loaderManager.destroyLoader(3);
         this.loaderManager.destroyLoader(0);
         this.loaderManager.destroyLoader(1);
      }

   }

   /**
    * The new empty Bundle reaches onCreateLoader, which ignores its arguments. The query is
    * rebuilt from the id alone.
    */
   public void restartLoader(int id) {
      try {
         if (this.loaderManager == null) {
            this.loaderManager = LoaderManager.getInstance(this.activity);
         }

         this.loaderManager.restartLoader(id, new Bundle(), this);
      } catch (CardListManager.ArrayOutOfBoundsException e) {
      }
   }

   /**
    * A null cursor is ignored and no callback fires. Otherwise the loader id selects both the
    * parser and the id passed to onResult.
    */
   public void parseCursor(Loader<Cursor> loader, Cursor cursor) {
      if (cursor != null) {
         switch(loader.getId()) {
            case 0:
               ArrayList accountList = new ArrayList();

               while(cursor.moveToNext()) {
                  // Column indices are resolved by name on every row, so the column order in the
                  // projection does not matter.
                  String accountReferenceId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                  String accountNumber = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(117, "")));
                  String accountTypeCode = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(11, "")));
                  String accountStateCode = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(68, "")));
                  String currencyCode = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
                  String accountHolderName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2067, "")));
                  String accountName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(55, "")));
                  String groupId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(37, "")));
                  // The raw type and state codes are turned into display text through lookups
                  // scoped by the row's group id.
                  String accountType = OnDotAppUtils.lookup(this.activity.getApplicationContext(), accountTypeCode, StringDecryptor.decrypt(70, ""), StringDecryptor.decrypt(1215, ""), groupId);
                  String accountState = OnDotAppUtils.lookup(this.activity.getApplicationContext(), accountStateCode, StringDecryptor.decrypt(-68, ""), StringDecryptor.decrypt(96, ""), groupId);
                  // Every account is built with its enabled flag and alert flag off, whatever the
                  // row holds.
                  boolean actEnabled = false;
                  String currencySymbol = OnDotAppUtils.c(this.activity.getApplicationContext(), currencyCode, groupId);
                  String[] projection = new String[]{StringDecryptor.decrypt(53, ""), StringDecryptor.decrypt(-114, "")};
                  StringBuilder buffer = new StringBuilder();
                  buffer.append(AccountAttributeProvider.e);
                  buffer.append("");
                  buffer.append(accountReferenceId);
                  // The reference id is appended directly to the attribute provider's base URI,
                  // with nothing in between, to address that one account's attributes.
                  Uri accountStateURI = Uri.parse(buffer.toString());
                  ContentResolver resolver = this.activity.getContentResolver();
                  // This query runs synchronously once per account row inside onLoadFinished. The
                  // work grows with the number of accounts.
                  Cursor stateCursor = resolver.query(accountStateURI, projection, (String)null, (String[])null, (String)null);
                  // findMatchingId iterates this cursor and closes it when the catalog lookup
                  // returns entries.
                  String accountBalance = this.findMatchingId(stateCursor, groupId);
                  OndotAccount provisionedAccount = new OndotAccount();
                  provisionedAccount.init();
                  provisionedAccount.setAccountReferenceId(accountReferenceId);
                  provisionedAccount.setactName(accountName);
                  provisionedAccount.setactState(accountState);
                  provisionedAccount.setactNumber(accountNumber);
                  provisionedAccount.setIssuerName("");
                  provisionedAccount.setactType(accountType);
                  provisionedAccount.setactHolderName(accountHolderName);
                  provisionedAccount.setAccountBalance(accountBalance);
                  provisionedAccount.setCurrentBalance("");
                  provisionedAccount.setCurrencySymbol(currencySymbol);
                  provisionedAccount.setisActEnabled(actEnabled);
                  provisionedAccount.setAlertEnabled(false);
                  provisionedAccount.setActGroupId(groupId);
                  accountList.add(provisionedAccount);
               }

               // The cursor is rewound instead of closed because the CursorLoader owns it. If the
               // same cursor is delivered again, the moveToNext loop starts from the first row.
               if (!cursor.isClosed()) {
                  cursor.moveToPosition(-1);
               }

               // The id passed to onResult matches the loader id, so the callback can tell
               // accounts from cards.
               this.callback.onResult(0, accountList);
               break;
            case 1:
               ArrayList cardsList = new ArrayList();

               while(cursor.moveToNext()) {
                  String cardId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-14, "")));
                  String cardNumber = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(172, "")));
                  String cardUserName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(79, "")));
                  String cardType = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-13, "")));
                  String cardState = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(192, "")));
                  // Only the comparison of cardState with an empty string decides which of the two
                  // values the card gets.
                  String isCardOn = cardState.equalsIgnoreCase("") ? StringDecryptor.decrypt(-58, "") : StringDecryptor.decrypt(4, "");

                  String cardGroupId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(45, "")));
                  String currencyCode = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(185, "")));
                  String currencySymbol = OnDotAppUtils.c(this.activity, currencyCode, cardGroupId);
                  // Only an integer value of exactly 1 counts as enabled. Zero, any other number
                  // or a null column gives false.
                  boolean isRetailEnabled = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(61, ""))) == 1;
                  boolean isSecondaryEnabled = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(725, ""))) == 1;
                  String localeTag = null;
                  // The locale tag is read only when at least one flag is set. Otherwise null is
                  // passed to setEligibleWithPno.
                  if (isRetailEnabled || isSecondaryEnabled) {
                     localeTag = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-51, "")));
                  }

                  String payOffValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(1591, "")));
                  // Boolean.parseBoolean gives true only for the text true, ignoring case. Null or
                  // any other text gives false.
                  boolean paymentPayoffEnabled = Boolean.parseBoolean(payOffValue);
                  String oneTimePaymentDate = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(92, "")));
                  String minDuePayment = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
                  String paymentDueDate = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(78, "")));
                  String autoPayValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(18, "")));
                  // Follows the same parseBoolean rule as the payoff flag, so a missing auto-pay
                  // value reads as off.
                  boolean isAutoPayOn = Boolean.parseBoolean(autoPayValue);
                  String autoPayDate = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(851, "")));
                  boolean isPayPalEligible = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(119, ""))) == 1;
                  int operationalStatus = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(5, "")));
                  OndotCard card = new OndotCard();
                  card.init();
                  card.setcardId(cardId);
                  card.setCardNumber(cardNumber);
                  card.setcardType(cardType);
                  card.setcardUserName(cardUserName);
                  card.setIsCardOn(isCardOn);
                  card.setEligibleWithPno(isRetailEnabled, isSecondaryEnabled, localeTag);
                  card.setOperationalStatus(operationalStatus);
                  card.setCardGroupId(cardGroupId);
                  card.setCurrencySymbol(currencySymbol);
                  card.setPayPalEligible(isPayPalEligible);
                  card.setSupportedFeature(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(132, ""))));
                  card.setPaymentPayOffEnabled(paymentPayoffEnabled);
                  card.setOneTimePaymentScheduledDate(oneTimePaymentDate);
                  card.setPaymentDueDate(paymentDueDate);
                  card.setAutoPayScheduledDate(autoPayDate);
                  card.setAutoPayOn(isAutoPayOn);
                  card.setMinDuePayment(minDuePayment);
                  cardsList.add(card);
               }

               if (!cursor.isClosed()) {
                  cursor.moveToPosition(-1);
               }

               // Cards are reported under id 1 after the cursor is rewound, in the same way as
               // accounts.
               this.callback.onResult(1, cardsList);
               break;
            case 2:
               while(cursor.moveToNext()) {
                  HashMap subscriberEntry = new HashMap();
                  String phoneNumber = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(238, "")));
                  subscriberEntry.put(StringDecryptor.decrypt(-1, ""), phoneNumber);
                  String friendlyName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, "")));
                  subscriberEntry.put(StringDecryptor.decrypt(104, ""), friendlyName);
                  String nickName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                  subscriberEntry.put(StringDecryptor.decrypt(26, ""), nickName);
                  String lastName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                  subscriberEntry.put(StringDecryptor.decrypt(-81, ""), lastName);
               }
               break;
            case 3:
               ArrayList clickToCall = new ArrayList();
               // moveToFirst moves the cursor to the first row wherever it was before, so this
               // branch does not depend on an earlier rewind. An empty cursor yields an empty
               // list.
               if (cursor.moveToFirst()) {
                  do {
                     String callBackId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-4, "")));
                     String displayName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(91, "")));
                     // Rows for which create returns null are skipped, so the list can be shorter
                     // than the cursor.
                     ClickToCallModel model = ClickToCallModel.create(callBackId, displayName);
                     if (model != null) {
                        clickToCall.add(model);
                     }
                  } while(cursor.moveToNext());
               }

               if (!cursor.isClosed()) {
                  cursor.moveToPosition(-1);
               }

               // Reported under id 3, which attach starts first.
               this.callback.onResult(3, clickToCall);
         }
      }

   }

   // Returns the id mapped to the first sorted catalog entry that matches the expected name and has a non-negative status.
   public String findMatchingId(Cursor resultCursor, String hashOfauthLevelId) {
      // Stays null when the catalog has no entries for the group, or when no sorted entry passes
      // the name and status test.
      String entryId = null;
      MessageCatalog messageCatalog = MessageCatalog.getInstance();
      // The catalog entries are fetched for the activity, a fixed key and the group id that
      // parseCursor passes as hashOfauthLevelId.
      Map catalogMap = messageCatalog.getEntryMap(this.activity, XorStringDecoder.decodeString("", 25 * 13), hashOfauthLevelId);
      if (catalogMap != null && catalogMap.size() != 0) {
         ArrayList entryList = new ArrayList();
         HashMap idMap = new HashMap();

         // Every row adds a mapping from its first column to its id column. Only rows whose first
         // column is a catalog key add an entry. A duplicate key overwrites the earlier id in
         // idMap and adds the catalog entry twice.
         while(resultCursor.moveToNext()) {
            String validAuthIds = resultCursor.getString(resultCursor.getColumnIndex(XorStringDecoder.decodeString("", -68)));
            String id = resultCursor.getString(resultCursor.getColumnIndex(XorStringDecoder.decodeString("", 3)));
            idMap.put(validAuthIds, id);
            if (catalogMap.containsKey(validAuthIds)) {
               HashMap entry = (HashMap)catalogMap.get(validAuthIds);
               entryList.add(entry);
            }
         }

         // Closing here is needed because parseCursor opened this cursor with a direct query, not
         // through a loader.
         if (!resultCursor.isClosed()) {
            resultCursor.close();
         }

         // The sort fixes which qualifying entry wins. The first one in comparator order is taken,
         // and the rest are ignored.
         Collections.sort(entryList, new MapValueComparator(XorStringDecoder.decodeString("", 6), true));
         Iterator iterator = entryList.iterator();

         while(iterator.hasNext()) {
            Object entryObj = iterator.next();
            HashMap entry = (HashMap)entryObj;
            String shortName = (String)entry.get(XorStringDecoder.decodeString("", 5));
            Object version = entry.get(XorStringDecoder.decodeString("", 6));
            // The field used for sorting is read again and converted to text. That text is the key
            // into idMap, so the returned id comes from the row whose first column equals it.
            String msgId = version.toString();
            Object status = entry.get(XorStringDecoder.decodeString("", 405));
            // The status value is unboxed as an Integer, so every entry reached here must hold an
            // Integer under that key.
            int statusValue = (Integer)status;
            // The name test ignores case. A status of zero is accepted, and only negative values
            // are rejected.
            if (XorStringDecoder.decodeString("", -1 - 3).equalsIgnoreCase(shortName) && statusValue >= 0) {
               entryId = (String)idMap.get(msgId);
               break;
            }
         }
      }

      return entryId;
   }

   static {
      try {
         // Each array lists the columns that its loader in onCreateLoader requests. The names
         // parseCursor reads from those rows must be among them.
         accountProjection = new String[]{StringDecryptor.decrypt(20, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(113, ""), StringDecryptor.decrypt(32, ""), StringDecryptor.decrypt(108, ""), StringDecryptor.decrypt(41, ""), StringDecryptor.decrypt(-12, ""), StringDecryptor.decrypt(891, ""), StringDecryptor.decrypt(6, "")};
         cardProjection = new String[]{StringDecryptor.decrypt(1537, ""), StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(279, ""), StringDecryptor.decrypt(1197, ""), StringDecryptor.decrypt(-49, ""), StringDecryptor.decrypt(3721, ""), StringDecryptor.decrypt(255, ""), StringDecryptor.decrypt(-86, ""), StringDecryptor.decrypt(99, ""), StringDecryptor.decrypt(51, ""), StringDecryptor.decrypt(351, ""), StringDecryptor.decrypt(125, ""), StringDecryptor.decrypt(41, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(112, ""), StringDecryptor.decrypt(1075, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(1219, ""), StringDecryptor.decrypt(9, ""), StringDecryptor.decrypt(-40, "")};
         subscriberProjection = new String[]{StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(120, ""), StringDecryptor.decrypt(-15, ""), StringDecryptor.decrypt(4, "")};
         clickToCallProjection = new String[]{StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(50, "")};
      } catch (CardListManager.ArrayOutOfBoundsException e) {
      }

   }
}
