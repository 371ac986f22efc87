/*
 * Builds an AppConfig whose fields are all computed once in init from the constructor arguments.
 * Colors come from the loaderColor map when it is given and pass the isValid regex check,
 * otherwise they fall back to lookup strings. The url appends icon, label, text color, an optional
 * country part and the appDataKeyVal entries to baseURL.
 */
package com.pridalia.dps.mobile.sdk.bridge.model

import app.pair.AppConfig
import strings.StringLookup
import java.util.HashMap
import java.util.regex.Pattern

class Zelle(
    appName: String?,
    baseURL: String,
    customIcon: String,
    label: String,
    textColor: String,
    countryCode: Boolean,
    loaderColor: Map<String, String>?,
    appSpecificData: Map<String, Map<String, String>>?,
    appDataKeyVal: Map<String, String>?,
) : AppConfig {
    override var appName = "";
    override var url = "";
    private var icon = "";
    private var text = "";
    private var textColor = "";
    override var bgColor = "";
    override var loaderColor = "";
    override var appData: Map<String, Map<String, String>> = HashMap();

    init {
        // The result is not used
        System.currentTimeMillis()

        // A null appName throws NullPointerException here, so callers must pass a value.
        this.appName = appName!!;

        if (loaderColor != null) {
            // Set the loaderColor
            this.loaderColor = if (loaderColor.containsKey(StringLookup.decode(161, ""))) {
                (loaderColor[StringLookup.decode(3, "")]).takeIf { color -> isValid(color) }?.toString()
                    ?: StringLookup.decode(3, "")
            } else {
                StringLookup.decode(3, "")
            }

            // Set the bgColor
            this.bgColor = if (loaderColor.containsKey(StringLookup.decode(3, ""))) {
                (loaderColor[StringLookup.decode(3, "")]).takeIf { color -> isValid(color) }?.toString()
                    ?: StringLookup.decode(211, "")
            } else {
                StringLookup.decode(163, "")
            }
        } else {
            this.loaderColor = StringLookup.decode(59, "")
            this.bgColor = StringLookup.decode(43, "")
        }

        // A null or empty map is replaced by a fresh HashMap, so appData never holds null.
        this.appData = appSpecificData?.takeIf { it.isNotEmpty() } ?: HashMap()

        this.url = baseURL;
        // Each step reads the url built so far and appends to it, so the order of these
        // assignments fixes the order of parts in the final string.
        this.url = url + StringLookup.decode(3, "") + customIcon + StringLookup.decode(3, "") + label;
        this.url = url + StringLookup.decode(3, "") + textColor;
        if (countryCode) {
            this.url = url + StringLookup.decode(19, "") + countryCode;
        }
        if (appDataKeyVal != null) {
            // Entries are joined in the map's iteration order with no separator between them.
            this.url = url + appDataKeyVal.map {
                it.key + "" + it.value
            }.joinToString("", "");
        }
    }

    // A null value fails with a NullPointerException instead of being rejected
    private fun isValid(color: String?): Boolean {
        // The pattern is compiled anew on every call.
        val pattern: Pattern = Pattern.compile(StringLookup.decode(-65, ""))
        val matcher = color?.let { pattern.matcher(it) }
        return matcher!!.matches()
    }
}
