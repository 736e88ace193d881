/*
 * Enumeration with two modes, NONE and BOUNDS, in declaration order.
 */
package uz.myid.android.sdk

enum class BoundsMode {
    NONE,
    BOUNDS
}
