/*
 * Maps each key to a list of values. The list is created on the first put for a key.
 */
package fr.pcsoft.wdjava.core.support;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Table associant plusieurs valeurs à une clef.
 */
public class MultiValueMap<K, V> {
    private final HashMap<K, List<V>> map = new HashMap<K, List<V>>();

    public List<V> get(K key) {
        // Null for a key never put, or one that was removed.
        return map.get(key);
    }

    public void put(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            // LinkedList keeps values in insertion order and keeps duplicates.
            values = new LinkedList<V>();
            map.put(key, values);
        }
        values.add(value);
    }

    public List<V> removeAll(K key) {
        // Returns the removed list, or null when the key had none.
        return map.remove(key);
    }

    public void replaceAll(K key, List<V> values) {
        // Replaces the whole list; the given list is stored as is, and later put calls append to
        // it.
        map.put(key, values);
    }
}
