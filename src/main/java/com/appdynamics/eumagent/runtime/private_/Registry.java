/*
 * Holds a public, name-keyed HashMap of T; only code in this package can create one, because the
 * constructor is package-private.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.util.HashMap;
import java.util.Map;

public final class Registry<T>
{
    public final Map<String, T> map;

    Registry() {
        super();
        this.map = new HashMap<String, T>();
    }
}
