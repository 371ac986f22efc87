/*
 * Exposes the card attribute table of a SQLCipher database as a content provider. The static
 * initializer resolves the authority once, then builds the content URI and a matcher with two
 * codes: one for the whole table and one for a single row. insert, update and delete open a
 * writable database with the helper's passphrase, act according to the matched code, and then
 * notify observers of the URI they were given. query checks the projection, limits rows to the
 * current subscriber's credentials, and hands the prepared builder to a query overload. A URI that
 * matches neither code raises IllegalArgumentException.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.ProviderNameResolver;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class CardAttributeProvider extends BaseContentProvider {

	/**
	 * The authority for this content provider.
	 */
	protected static final String authority;
	/**
	 * The final table name.
	 */
	protected static final String tableName= OndotTables.CARD_ATTRIBUTE.getName();
	/**
	 * The content URI.
	 */
	public static final Uri contentUri;
	/**
	 * The uri matcher
	 */
	private static final UriMatcher uriMatcher;
	/**
	 * The uri matcher code for the directory of table.
	 */
	private static final int ALLROWS = 1;

	/**
	 * The uri matcher code for a single row.
	 */
	private static final int SINGLE_ROW = 2;

	static {
		try {
			// The authority has to be resolved first, because both contentUri and the matcher
			// entries are built from it.
			authority = resolveAuthority();
			contentUri = Uri.parse(XorStringDecoder.decode("", 6)
					+ authority + "" + tableName);

			// Create and initialize URI matcher.
			uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
			// The bare table path maps to ALLROWS. The table path plus a decoded suffix maps to
			// SINGLE_ROW, whose last path segment the write and query methods use as the row id.
			uriMatcher.addURI(authority, tableName, ALLROWS);
			uriMatcher.addURI(authority,
					tableName + XorStringDecoder.decode("", 16), SINGLE_ROW);
		} catch (ArrayOutOfBoundsException e) {
			// Turning the failure into an Error makes class initialization fail, so the provider
			// never runs with its static finals unset.
			throw new AssertionError(e.toString());
		}
	}

	/**
	 * Validates the projection.
	 * 
	 */
	private void validateProjection(final String[] projection) {
		// Lists the ten column names that callers may request. Any projection column outside this
		// list is rejected.
		String[] availableColumnNames= new String[]{
				StringDecryptor.decrypt(119, ""),
				StringDecryptor.decrypt(58, ""),
				StringDecryptor.decrypt(-12, ""),
				StringDecryptor.decrypt(1353, ""),
				StringDecryptor.decrypt(19, ""),
				StringDecryptor.decrypt(1457, ""),
				StringDecryptor.decrypt(6, ""),
				StringDecryptor.decrypt(57, ""),
				StringDecryptor.decrypt(1113, ""),
				StringDecryptor.decrypt(-29, "")};
		// A null projection skips the check entirely. Because both sides are sets, duplicate
		// requested columns count only once. For example, with projection {a, z} where z is not
		// listed, the method throws with "[a, z]" in the message.
		if (projection != null) {
			HashSet<String> requestedColumns= new HashSet<String>(Arrays.asList(projection));
			HashSet<String> availableColumns= new HashSet<String>(Arrays.asList(availableColumnNames));

			if (!availableColumns.containsAll(requestedColumns)) {
				throw new IllegalArgumentException(StringDecryptor.decrypt(42, "")+ Arrays.toString(projection));
			}
		}
	}

	/**
	 * Resolves the authority for this {@link ContentProvider}.
	 * 
	 * @return The authority
	 */
	private static String resolveAuthority() {
		try{
			// Looks up the authority registered for this provider class, using the application
			// context.
			return ProviderNameResolver.getAuthority(MCSApplicationInstance.getAppContext(), CardAttributeProvider.class);
		}catch(ArrayOutOfBoundsException ex){
			return null;
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// ContentProvider implementation
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only the whole-table code is accepted here, so a single-row URI falls through to the
		// exception.
		int match= uriMatcher.match(uri);

		SQLiteDatabase db= databaseHelper.getWritableDatabase(databaseHelper.getPassphrase());
		long rowId;
		switch (match) {
		case ALLROWS:
			rowId= db.insert(OndotTables.CARD_ATTRIBUTE.getName(), null, values);
			break;
		default:
			throw new IllegalArgumentException(StringDecryptor.decrypt(405, "") + uri);
		}
		// Observers are told about the change only after the insert has run.
		getContext().getContentResolver().notifyChange(uri, null);

		// The returned URI is made from the table name and the row id that db.insert reported.
		return Uri.parse(new StringBuilder().append(tableName).append("").append(rowId).toString());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder= new SQLiteQueryBuilder();
		// Validation runs before any where clause is built, so an unknown column fails before the
		// database is touched.
		validateProjection(projection);
		queryBuilder.setTables(OndotTables.CARD_ATTRIBUTE.getName());
		StringBuilder sb= new StringBuilder();
		// Builds a condition from a decoded prefix and the current subscriber's credentials. This
		// restricts every query to that subscriber's rows.
		sb.append(XorStringDecoder.decode("", 2891))
		.append(MCSUserModel.getSharedInstance(this.getContext()).getUniqueSubscriberCredentials()).append("");
		if (Integer.parseInt("") == 0)queryBuilder.appendWhere(sb.toString());

		int match= uriMatcher.match(uri);
		switch (match) {
		case ALLROWS:
			break;
		case SINGLE_ROW:
			// For a single row, an extra condition is added. The row id is passed through
			// appendWhereEscapeString so it is quoted as a literal rather than spliced in as raw
			// SQL.
			queryBuilder.appendWhere(XorStringDecoder.decode("", 48));
			queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
			break;
		default:
			throw new IllegalArgumentException(XorStringDecoder.decode("", -109) + uri);
		}

		// The caller's selection, arguments and sort order are passed on unchanged, together with
		// the restricted builder.
		return query(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int match= uriMatcher.match(uri);

		SQLiteDatabase db= databaseHelper.getWritableDatabase(databaseHelper.getPassphrase());
		int rowsUpdated;
		switch (match) {
		case ALLROWS:
			rowsUpdated= db.update(OndotTables.CARD_ATTRIBUTE.getName(), values, selection, selectionArgs);
			break;
		case SINGLE_ROW:
			// The row id comes from the last path segment and is bound as an argument instead of
			// being concatenated into the SQL.
			String rowId= uri.getLastPathSegment();
			String[] args= new String[]{rowId};
			// With no caller selection, only the id condition is used, with rowId as its single
			// argument.
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated= db.update(OndotTables.CARD_ATTRIBUTE.getName(), values, XorStringDecoder.decode("", 377), args);
			} else {
				// Otherwise the caller's selection is joined with the id condition. rowId is then
				// combined with the caller's arguments through appendSelectionArg.
				StringBuilder sb= new StringBuilder();
				if (Integer.parseInt("") == 0)sb.append(selection);
				if (Integer.parseInt("") == 0)sb.append(XorStringDecoder.decode("", 15));
				if (Integer.parseInt("") == 0)sb.append(XorStringDecoder.decode("", 22));
				if (Integer.parseInt("") == 0)sb.append(XorStringDecoder.decode("", 2065));
				rowsUpdated= db.update(OndotTables.CARD_ATTRIBUTE.getName(), values, (Integer.parseInt("") == 0 ? sb.toString() : null), (Integer.parseInt("") == 0 ?OnDotAppUtils.appendSelectionArg(selectionArgs, rowId) : null));
			}
			break;
		default:
			throw new IllegalArgumentException(XorStringDecoder.decode("", 6) + uri);
		}

		// Observers are notified even when no row changed, and the number of changed rows is
		// returned.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int match= (Integer.parseInt("") != 0 ? 1 : uriMatcher.match(uri));

		SQLiteDatabase db= databaseHelper.getWritableDatabase((Integer.parseInt("") != 0 ? null : databaseHelper.getPassphrase()));
		int rowsDeleted;
		switch (match) {
		case ALLROWS:
			// For the whole table, the caller's selection is passed straight through, so a null
			// selection deletes every row.
			rowsDeleted= db.delete(OndotTables.CARD_ATTRIBUTE.getName(), selection, selectionArgs);
			break;
		case SINGLE_ROW:
			String rowId= uri.getLastPathSegment();
			String[] args= new String[]{rowId};
			// Follows the same single-row scheme as update: the id condition is used alone, or
			// joined with the caller's selection.
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted= db.delete(OndotTables.CARD_ATTRIBUTE.getName(), XorStringDecoder.decode("", -66), args);
			} else {
				StringBuilder sb= new StringBuilder();
				if (Integer.parseInt("") == 0)sb.append(selection);
				if (Integer.parseInt("") == 0)sb.append(XorStringDecoder.decode("", 5));
				if (Integer.parseInt("") == 0)sb.append(XorStringDecoder.decode("", 583));
				if (Integer.parseInt("") == 0)sb.append(XorStringDecoder.decode("", 6));
				rowsDeleted= db.delete(OndotTables.CARD_ATTRIBUTE.getName(), (Integer.parseInt("") == 0 ? sb.toString() : null), (Integer.parseInt("") == 0 ?OnDotAppUtils.appendSelectionArg(selectionArgs, rowId) : null));
			}
			break;
		default:
			throw new IllegalArgumentException(XorStringDecoder.decode("", 5) + uri);
		}

		// Observers of the given URI are notified before the deleted-row count is returned.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

}
