/*
 * Caches content maps nested as group id, then category, then key, and answers text lookups from
 * them. Each instance lookup first calls ensureLoaded, which calls CardCacheUtils.refreshCards
 * while groups is null; groups itself is only assigned through setGroups. Then selectGroup writes
 * the shared currentGroup field, and the lookup reads its category map from that group. The static
 * helpers scan lists of entry maps for a key match that ignores case, and fillTemplate and
 * applyLineBreaks post-process the text.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.assets.AssetsSingleton$IOException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageCatalog {

	/**
	 * Created on the first getInstance call, and then shared by the static lookup helpers.
	 */
	private static MessageCatalog instance;
	/**
	 * Stays null if the ErrorLogger constructor throws AssetsSingleton$IOException.
	 */
	private static ErrorLogger logger;
	/**
	 * Overwritten by each selectGroup call, and null when the requested group id is not in groups.
	 */
	private Map<String, Object> currentGroup = null;
	private Map<String, HashMap<String, Object>> groups = null;

	static {
		try {
			logger = new ErrorLogger();
		} catch (AssetsSingleton$IOException e) {
		}
	}

	private MessageCatalog() { }

	/**
	 * @return MessageCatalog instance
	 */
	public static MessageCatalog getInstance() {
		if (instance == null) {
			instance = new MessageCatalog();
		}
		return instance;
	}

	/**
	 * ensureLoaded calls this only while groups is null, but getString2 calls it on every lookup.
	 */
	private void initialize(Context context) {
		CardCacheUtils.refreshCards(context);
	}

	/**
	 * @return list stored under the given category and key of the selected group
	 */
	public List<Object> getEntryList(Context context, String category, String key, String groupId) {

		try {
			ensureLoaded(context);

            // Missing data gives an empty list here. Null is returned only when
            // AssetsSingleton$IOException is caught.
            if (groups == null || groups.isEmpty()) {
                return Collections.emptyList();
            }
			selectGroup(context, groupId);
			if (currentGroup == null) {
				return Collections.emptyList();
			}
			HashMap<String, Object> obj = (HashMap) currentGroup.get(category);
			if (obj == null) {
				return Collections.emptyList();
			}

			// The value under key is cast to List, so a value of another type throws
			// ClassCastException. An absent key returns null.
			return (List<Object>) obj.get(key);
		} catch (AssetsSingleton$IOException e) {
			return null;
		}
	}

	/**
	 * Follows the same path as getEntryList, but the value is cast to HashMap, every missing step
	 * yields null, and no exception is caught.
	 */
	public Map<String, Object> getGroupMap(Context context, String category, String key, String groupId) {
		ensureLoaded(context);
		if (groups == null || groups.isEmpty()) {
			return null;
		}
		selectGroup(context, groupId);
		if (currentGroup == null) {
			return null;
		}
		HashMap<String, Object> obj = (HashMap) currentGroup.get(category);
		if (obj == null) {
			return null;
		}

		return (HashMap<String, Object>) obj.get(key);
	}

	public static String lookupText(Context context, String searchKey, String groupId) {
		// If nothing matches, the search key itself is returned, or "" when it is null.
		String retVal = searchKey == null ? "" : searchKey;
		List<Object> contentList = MessageCatalog.getInstance().getEntryList(context, StringDecryptor.decrypt(4, ""),
				StringDecryptor.decrypt(-73, ""), groupId);
		// Entries are scanned in list order and the first match wins. Null and empty entries are
		// skipped, but every other entry must hold the key field, because its value is converted
		// with toString.
		if (contentList != null && !contentList.isEmpty() && searchKey != null) {
			for (Object contentObj : contentList) {
				if (contentObj != null) {
					Map<String, Object> contentMap = (Map<String, Object>) contentObj;
					if (contentMap.isEmpty()) {
						continue;
					}
					String contentKey = contentMap.get(StringDecryptor.decrypt(3, "")).toString();
					if (contentKey.equalsIgnoreCase(searchKey)) {
						retVal = contentMap.get(StringDecryptor.decrypt(3, "")).toString();
						break;
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Runs the same scan as lookupText, but reads the list and the entry fields under different
	 * names.
	 */
	public static String lookupTextAlt(Context context, String searchKey, String groupId) {
		String retVal = searchKey == null ? "" : searchKey;
		List<Object> contentList = MessageCatalog.getInstance().getEntryList(context, XorStringDecoder.decodeString("", 5),
				XorStringDecoder.decodeString("", 5), groupId);
		if (contentList != null && !contentList.isEmpty() && searchKey != null) {
			for (Object contentObj : contentList) {
				if (contentObj != null) {
					Map<String, Object> contentMap = (Map<String, Object>) contentObj;
					if (contentMap.isEmpty()) {
						continue;
					}
					String contentKey = contentMap.get(XorStringDecoder.decodeString("", 675)).toString();
					if (contentKey.equalsIgnoreCase(searchKey)) {
						retVal = contentMap.get(XorStringDecoder.decodeString("", 6)).toString();
						break;
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * @return formatted text for the space-separated keys in searchKey
	 */
	public String getFormattedText(Context context, String searchKey, String groupId) {
		ensureLoaded(context);
		// Null groups and empty groups both end up as an empty string; the empty case only passes
		// "" through applyLineBreaks.
		if (this.groups == null)
			return "";
		if (searchKey == null)
			return "";
		if (this.groups.isEmpty()) {
			return applyLineBreaks("");
		}
		selectGroup(context, groupId);
		if (currentGroup == null) {
			return "";
		}
		HashMap<String, Object> contentMap = (HashMap<String, Object>) currentGroup
				.get(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(45, ""));

		String retVal = "";
		// Each space-separated word is looked up separately. For the words "a b" and the content
		// map {a=X, b=Y}, the loop builds "X\nY\n", which is trimmed to "X\nY".
		List<String> keys = splitWords(searchKey);
		if (keys == null)
			return "";

		for (String key : keys) {

			// Words that are missing or map to null are skipped, so the order of output follows
			// the order of the words.
			if (contentMap != null && contentMap.containsKey(key) && contentMap.get(key) != null) {
				retVal = new StringBuilder(retVal)
						.append(Integer.parseInt("") != 0 ? null : contentMap.get(key).toString())
								.append(Integer.parseInt("") != 0 ? null : "\n")
										.toString();
			}
		}
		// If no word matched, the localized error text is returned. If the built text equals the
		// search key ignoring case, the unreachable-server text is returned instead.
		if (TextUtils.isEmpty(retVal)) {
			retVal = context.getString(R.string.app_global_something_went_wrong_text);
		} else if (retVal.equalsIgnoreCase(searchKey)) {
			retVal = context.getString(R.string.app_global_serverUnreachable_text);
		} else {
			retVal = retVal.trim();
		}
		return applyLineBreaks(retVal);
	}

	/**
	 * Passing null makes the next ensureLoaded call refresh again.
	 */
	public void setGroups(Map<String, HashMap<String, Object>> groups) {
		try {
			this.groups = groups;
		} catch (AssetsSingleton$IOException e) {
		}
	}

	private void ensureLoaded(Context context) {
		if (groups == null) {
			initialize(context);
		}
	}

	/**
	 * Returns the toString of the value, or null when any step along the path is missing.
	 */
	public String getString2(Context context, String category, String key, String groupId) {
		try {
			initialize(context);
			if (groups == null || groups.isEmpty()) {
				return null;
			}
			selectGroup(context, groupId);
			if (currentGroup == null) {
				return null;
			}
			HashMap<String, Object> obj = (HashMap) currentGroup.get(category);
			if (obj == null) {
				return null;
			}

			if (obj.get(key) != null) {
				return obj.get(key).toString();
			}
		} catch (AssetsSingleton$IOException e) {
		}
		return null;
	}

	/**
	 * Text is rewritten only when it contains the first marker. The two replaceAll calls treat
	 * their patterns as regular expressions.
	 */
	private static String applyLineBreaks(String srcString) {
		if (!TextUtils.isEmpty(srcString) && srcString.contains(StringDecryptor.decrypt(4, ""))) {
			srcString = srcString.replaceAll(StringDecryptor.decrypt(44, ""), "\n");
			srcString = srcString.replaceAll(StringDecryptor.decrypt(3, ""), "\n");
		}

		return srcString;
	}

	/**
	 * Returns the entry's value on a match. Otherwise the search key is returned unchanged,
	 * including null.
	 */
	public static String lookupByKey(Context context, String searchKey, String groupId) {
		List<Object> contentList = MessageCatalog.getInstance().getEntryList(context,
				StringDecryptor.decrypt(-26, ""), StringDecryptor.decrypt(15, ""), groupId);
		if (contentList != null && !contentList.isEmpty() && searchKey != null) {
			for (Object contentObj : contentList) {
				if (contentObj != null) {
					Map<String, Object> contentMap = (Map<String, Object>) contentObj;
					if (contentMap.isEmpty()) {
						continue;
					}
					String contentKey = contentMap.get(StringDecryptor.decrypt(84, "")).toString();
					if (contentKey.equalsIgnoreCase(searchKey)) {
						searchKey = contentMap.get(StringDecryptor.decrypt(5, "")).toString();
						break;
					}
				}
			}
		}
		return searchKey;
	}

	/**
	 * Prepends the stored prefix, or AppConfig's default prefix, to the value under searchKey.
	 * Null is returned only when groups is null or empty; a missing group, a null key or an absent
	 * key each give "".
	 */
	public String getPrefixedText(Context context, String searchKey, String groupId) {
		String retVal = "";
		SharedPreferences prefs = Integer.parseInt("") != 0 ? null : context.getSharedPreferences(StringDecryptor.decrypt(235, ""), Context.MODE_PRIVATE);

		String countryId = prefs.getString(StringDecryptor.decrypt(143, ""), AppConfig.getInstance().getDefaultPrefix());
		ensureLoaded(context);

		if (groups == null || groups.isEmpty()) {
			return null;
		}
		selectGroup(context, groupId);
		if (currentGroup == null) {
			return retVal;
		}

		if (searchKey == null) {
			return retVal;
		}

		HashMap<String, Object> contentMap = (HashMap<String, Object>) currentGroup
				.get(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(84,  ""));
		if (contentMap != null && contentMap.containsKey(searchKey)) {
			// Only when AppConfig's suffix equals a fixed value, ignoring case, is the suffix
			// appended to the prefix. For example, prefix "P", suffix "S" and value "V" give
			// "PSV", and without the suffix they give "PV".
			if ((Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(35, "")).equalsIgnoreCase(AppConfig.getInstance().getPrefixSuffix())) {
				countryId = new StringBuilder()
						.append(Integer.parseInt("") != 0 ? null : countryId)
								.append(Integer.parseInt("") != 0 ? null : AppConfig.getInstance().getPrefixSuffix())
										.toString();
			}
			String cmd = new StringBuilder()
					.append(Integer.parseInt("") != 0 ? null : countryId)
							.append(Integer.parseInt("") != 0 ? null : contentMap.get(searchKey).toString())
									.toString();
			retVal = cmd;
		}
		return retVal;
	}

	/**
	 * Returns the whole category map stored under key, or null if it is absent.
	 */
	public Map<String, Object> getEntryMap(Context context, String key, String groupId) {
		try {
			ensureLoaded(context);
			if (groups == null || groups.isEmpty()) {
				return null;
			}
			selectGroup(context, groupId);
			if (currentGroup == null) {
				return null;
			}
			Map<String, Object> retVal = (HashMap) currentGroup.get(key);
			return retVal;
		} catch (AssetsSingleton$IOException e) {
			return null;
		}
	}

	/**
	 * Splits on each single space, so "a  b" gives ["a", "", "b"]. The result is a fixed-size list
	 * backed by the array.
	 */
	private static List<String> splitWords(String searchStr) {
		List<String> retVal = null;
		if (searchStr != null) {
			String[] words = searchStr.split(" ");
			retVal = Arrays.asList(words);
		}
		return retVal;
	}

	/**
	 * Uses the entry's direct text if that field is present and non-empty. Otherwise the entry's
	 * referenced keys are formatted through getFormattedText, and placeholders are filled when the
	 * entry carries filler values and the text contains the marker.
	 */
	public String formatEntry(Context context, Map<String, Object> contentEntryMap) {
		String retVal = "";
		if (contentEntryMap == null) {
			return retVal;
		}
		try {
			if (contentEntryMap.containsKey(XorStringDecoder.decodeString("", 35)) && contentEntryMap.get(XorStringDecoder.decodeString("", -24)) != null
					&& contentEntryMap.get(XorStringDecoder.decodeString("", 46)).toString().length() > 0) {
				retVal = contentEntryMap.get(XorStringDecoder.decodeString("", 1961)).toString();

			} else if (contentEntryMap.containsKey(XorStringDecoder.decodeString("", 161))
					&& contentEntryMap.get(XorStringDecoder.decodeString("", 5)) != null) {

				// No group id is passed here, so selectGroup only finds a group when there is
				// exactly one, or when groups has a null key.
				retVal = getInstance().getFormattedText(context, contentEntryMap.get(XorStringDecoder.decodeString("", 171)).toString(),
						Integer.parseInt("") != 0 ? null : null);
				if (contentEntryMap.containsKey(XorStringDecoder.decodeString("", 94))
						&& retVal.contains(XorStringDecoder.decodeString("", 169))) {
					retVal = fillTemplate(retVal, contentEntryMap.get(XorStringDecoder.decodeString("", 5)));
				}
			}
		} catch (ClassCastException e) {
			// A ClassCastException is logged, and the text built so far is still passed through
			// applyLineBreaks.
			logger.log(XorStringDecoder.decodeString("", 15 * 61), e.getMessage());
		}
		retVal = applyLineBreaks(retVal);
		return retVal;
	}

	/**
	 * A filler that is not a Map leaves the text unchanged apart from applyLineBreaks. A non-empty
	 * map fills placeholders, and an empty map strips the placeholder segments instead. Any
	 * exception is logged, and the text as processed so far is returned.
	 */
	public static String fillTemplate(String text, Object templateFillerObj) {
		String retVal = text;
		try {

			if (templateFillerObj instanceof Map) {
				Map<String, Object> map = (Map<String, Object>) templateFillerObj;
				if (map.size() > 0) {
					// replace the placeholders of the map's keys with their values until no more is found
					for (;;) {
						// Passes repeat while the marker remains and the last pass replaced
						// something, so values that contain further placeholders get expanded too.
						if (!retVal.contains(StringDecryptor.decrypt(6, ""))) {
							break;
						}
						boolean wasContained = false;
						for (Iterator localIterator = map.entrySet().iterator(); localIterator.hasNext();) {
							Map.Entry<String, Object> entry = (Map.Entry) localIterator.next();
							if (retVal.contains(new StringBuilder()
									.append(StringDecryptor.decrypt(104, ""))
											.append((String) entry.getKey())
											.append(StringDecryptor.decrypt(3, ""))
											.toString())) {
								StringBuilder sb = new StringBuilder();
								// A null or empty value replaces its placeholder with nothing.
								if (map.get(entry.getKey()) != null && map.get(entry.getKey()).toString().length() > 0) {
									// One specific key gets the localized placeholder text and a
									// space in front of its value.
									if (((String) entry.getKey())
											.equals(StringDecryptor.decrypt((Integer.parseInt("") != 0 ? 256 : 536) / (Integer.parseInt("") != 0 ? 0 : 98), ""))) {
										Context c = MCSApplicationInstance.getAppContext();
										sb.append(c.getResources().getString(R.string.app_global_placeholderAt_text) + " ");

									}
									sb.append(map.get(entry.getKey()).toString());
								}
								// Each replacement trims the whole text, so spaces left at either
								// end by an emptied placeholder are dropped.
								retVal = new StringBuilder()
										.append(retVal.replace(new StringBuilder()
												.append(StringDecryptor.decrypt(2451, ""))
														.append((String) entry.getKey())
														.append(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(-24, "")).toString(), sb))
																.toString().trim();
								if (!retVal.endsWith("")) {
									retVal = new StringBuilder()
											.append(retVal)
													.append(Integer.parseInt("") != 0 ? null : "")
															.toString();
								}
								wasContained = true;
							}
						}
						if (wasContained)
							continue;
						break;
					}
				} else {
					// remove every segment matched by the pattern
					Pattern pattern = Pattern.compile(
							new StringBuilder()
									.append(Pattern.quote(StringDecryptor.decrypt(4, "")))
											.append(StringDecryptor.decrypt(26, ""))
													.append(Pattern.quote(StringDecryptor.decrypt(10, ""))).toString());
					Matcher matcher = pattern.matcher(retVal);
					// Group 1 of each match is wrapped again and removed. The loop stops at the
					// first rebuilt segment that does not literally occur in the text.
					while (matcher.find()) {
						String toRemove = new StringBuilder()
								.append(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(2255, ""))
										.append(Integer.parseInt("") != 0 ? null : matcher.group(1))
												.append(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(-64, ""))
														.toString();
						if (retVal.contains(toRemove)) {
							retVal = retVal.replace(toRemove, "").trim();
						} else {
							break;
						}
					}
					if (!retVal.endsWith("")) {
						retVal = retVal.concat("");
					}
				}
			}
		} catch (Exception e) {
			logger.log(StringDecryptor.decrypt(-18, ""), new StringBuilder()
					.append(StringDecryptor.decrypt(20, ""))
					.append(e.getMessage())
					.toString());
		}
		return applyLineBreaks(retVal);
	}

	/**
	 * Precondition: groups is non-null, which every caller checks first. Because && binds tighter
	 * than ||, a map with exactly one group always selects that group, whatever id is given. A
	 * default id with several groups takes the first group in iteration order.
	 */
	private void selectGroup(Context context, String groupId) {
		// the default group id or a single group selects the first group
		if (!TextUtils.isEmpty(groupId) && groupId.equals(context.getString(R.string.app_default_group_id))
				|| groups.size() == 1) {
			this.currentGroup =
					(Map) (Integer.parseInt("") != 0 ? null : (Map.Entry) groups.entrySet().iterator().next()).getValue();
		} else {
			// An unknown id, or a null id among several groups, leaves currentGroup null.
			currentGroup = (HashMap<String, Object>) this.groups.get(groupId);
		}
	}
}
