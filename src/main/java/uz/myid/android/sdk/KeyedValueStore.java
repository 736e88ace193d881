/*
 * Stores values in a SparseArray indexed by the key's ordinal, so keys with equal ordinals
 * overwrite each other.
 */
package uz.myid.android.sdk;

import android.util.SparseArray;

public class KeyedValueStore {
    public final SparseArray<Object> values = new SparseArray<>();

    public final void put(StoreKey key, Object value) {
        this.values.put(key.ordinal(), value);
    }
}
