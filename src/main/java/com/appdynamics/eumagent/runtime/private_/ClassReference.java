/*
 * Holds a Class in a public field and renders it as text: a prefix string built by a helper, then
 * the class, then a closing brace.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

public class ClassReference
{
    /**
     * Public and writable, and nothing here checks it for null; toString reads it at the moment of
     * the call.
     */
    public Class type;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final int parseInt = java.lang.Integer.parseInt("");
        Class type = null;
        int n5 = 8;
        int n1;
        StringBuilder sb2;
        int n;
        if (parseInt != 0) {
            n1 = 256;
            sb2 = null;
            n = 8;
        }
        else {
            n1 = 1120;
            sb2 = sb;
            n = 10;
        }
        int n2;
        int n3;
        if (n != 0) {
            n2 = n1 / 169;
            n3 = WindowInsetsControllerCompat$1.split();
        }
        else {
            n2 = 1;
            n3 = 1;
        }
        String s;
        if (n3 * 5 % n3 != 0) {
            s = WindowInsetsControllerCompat$1.split(93, "");
        }
        else {
            s = "";
        }
        final String s2 = WindowInsetsControllerCompat$1.split(n2, s);
        if (java.lang.Integer.parseInt("") != 0) {
            n5 = 10;
        }
        else {
            sb.append(s2);
            type = this.type;
        }
        if (n5 != 0) {
            sb.append(type);
            sb2.append('}');
        }
        // Returns the text of the builder that holds the prefix, the class and the closing brace.
        return sb2.toString();
    }
}
