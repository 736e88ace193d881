/*
 * Holds two Int values; as a plain class it compares by identity, not by value.
 */
package uz.myid.android.sdk

class IntPair(
    val first : Int, val second: Int
)
