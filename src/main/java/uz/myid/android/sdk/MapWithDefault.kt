/*
 * Extends a read-only map with a method that supplies a default value.
 */
package uz.myid.android.sdk

public interface MapWithDefault<K, out V> : Map<K, V> {
    public abstract fun defaultValue(): V
}
