/*
 * Maps each key to an ordered list of values and hands out read-only snapshots of one key's list,
 * caching each snapshot until that key gets another value. Every public method is synchronized on
 * the map itself, so the live lists and the cached snapshots stay in step across threads.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class MultiValueMap<K, V>
{
    /**
     * Live lists in insertion order; duplicates are kept, and a key appears only after its first
     * addValue.
     */
    private final HashMap<K, LinkedList<V>> lists;
    // Cached read-only copies of the lists, dropped whenever a key changes
    private final HashMap<K, Collection<V>> collections;

    public MultiValueMap() {
        super();
        this.lists = new HashMap<K, LinkedList<V>>();
        this.collections = new HashMap<K, Collection<V>>();
    }

    public final synchronized void clear() {
        // Both maps are emptied together so no cached snapshot outlives the list it was copied
        // from.
        this.lists.clear();
        this.collections.clear();
    }

    /**
     * Appends v to k's list, creating the list on first use, then drops k's cached snapshot so the
     * next getValues rebuilds it.
     */
    public final synchronized void addValue(final K k, final V v) {
        LinkedList<V> list = this.lists.get(k);
        HashMap<K, Collection<V>> collections3 = null;
        if (list == null) {
            list = new LinkedList<V>();
            HashMap<K, LinkedList<V>> lists2;
            if (java.lang.Integer.parseInt("0") != 0) {
                list = null;
                lists2 = null;
            }
            else {
                lists2 = this.lists;
            }
            lists2.put(k, list);
        }
        list.add(v);
        ((java.lang.Integer.parseInt("0") == 0) ? this.collections : collections3).remove(k);
    }

    /**
     * Returns null for a key that was never added. Otherwise it returns a cached unmodifiable
     * copy. For example, after addValue(a,1), getValues(a) gives [1]; addValue(a,2) evicts that
     * snapshot, so the next call gives [1,2], while the collection returned earlier still shows
     * [1].
     */
    public final synchronized Collection<V> getValues(final K k) {
        Collection<V> unmodifiableCollection = this.collections.get(k);
        if (unmodifiableCollection == null) {
            final List<V> list = this.lists.get(k);
            if (list != null) {
                // Copying first keeps the cached view detached from the live LinkedList, which
                // later adds keep changing.
                final ArrayList<V> copy = new ArrayList<V>(list);
                MultiValueMap<K, V> collections;
                if (java.lang.Integer.parseInt("0") != 0) {
                    collections = null;
                    unmodifiableCollection = null;
                }
                else {
                    unmodifiableCollection = Collections.unmodifiableCollection(copy);
                    collections = this;
                }
                collections.collections.put(k, unmodifiableCollection);
            }
        }
        return unmodifiableCollection;
    }
}
