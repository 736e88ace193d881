/*
 * Requires implementers to supply a string key.
 */
package uz.myid.android.sdk

public interface Keyed {
    public fun getKey(): String
}
