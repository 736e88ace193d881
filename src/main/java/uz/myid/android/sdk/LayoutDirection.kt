/*
 * An internal two-value enum for left-to-right or right-to-left layout direction.
 */
package uz.myid.android.sdk

internal enum class LayoutDirection {
    LTR,
    RTL
}
