/*
 * A single-method interface whose refresh call takes no arguments and returns nothing.
 */
package uz.myid.android.sdk

public interface Refreshable3 {
    public fun refresh()
}
