/*
 * Mutable data holder for one integer count that starts at zero.
 */
package uz.myid.android.sdk

data class DeltaCounter(
    var count: Int = 0
)
