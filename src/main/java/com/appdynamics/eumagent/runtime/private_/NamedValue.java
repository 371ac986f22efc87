/*
 * Immutable triple of a name, a value and a Class given for that value. toString joins
 * helper-built label text with the name and the value and ends with a closing brace; a String
 * value also gets a trailing double quote, while any other value goes through append(Object).
 */
package com.appdynamics.eumagent.runtime.private_;

import kotlinx.coroutines.AwaitKt$1;

public class NamedValue
{
    public final String name;
    public final Object value;
    /**
     * Stored exactly as passed; nothing checks that value is an instance of this class.
     */
    public final Class valueType;

    public NamedValue(final String name, final Object value, final Class valueType) {
        super();
        this.name = name;
        this.value = value;
        this.valueType = valueType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final int parseInt = java.lang.Integer.parseInt("");
        int n = 1;
        StringBuilder sb2;
        int n1;
        if (parseInt != 0) {
            sb2 = null;
            n1 = 1;
        }
        else {
            n1 = AwaitKt$1.substring();
            sb2 = sb;
        }
        String s;
        if (n1 * 2 % n1 == 0) {
            s = "";
        }
        else {
            s = AwaitKt$1.substring("", 111);
        }
        int n2;
        String s1;
        if (java.lang.Integer.parseInt("") != 0) {
            n2 = 15;
            s1 = "";
        }
        else {
            s = AwaitKt$1.substring(s, 297);
            n2 = 10;
            s1 = "";
        }
        if (n2 != 0) {
            sb.append(s);
            s = this.name;
            s1 = "";
        }
        if (java.lang.Integer.parseInt(s1) == 0) {
            sb.append(s);
            n = AwaitKt$1.substring();
        }
        String s2;
        if (n * 2 % n == 0) {
            s2 = "";
        }
        else {
            s2 = AwaitKt$1.substring("", 108);
        }
        sb.append((java.lang.Integer.parseInt("") == 0) ? AwaitKt$1.substring(s2, -54) : s2);
        final Object value = this.value;
        // Only String values get the extra quote; other objects, null included, are appended
        // unchanged.
        if (value instanceof String) {
            sb2.append("");
            if (java.lang.Integer.parseInt("") == 0) {
                sb2.append(this.value);
            }
            sb2.append('"');
        }
        else {
            sb2.append(value);
        }
        return sb2.append('}').toString();
    }
}
