/*
 * Supplies a primary and a secondary integer array per index; either may be null.
 */
package uz.myid.android.sdk

public interface IntArrayProvider {
    public fun getPrimaryArray(index: Int): IntArray?
    public fun getSecondaryArray(index: Int): IntArray?
}
