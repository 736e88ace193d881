/*
 * Immutable left, top, right and bottom integer insets, compared by value.
 */
package uz.myid.android.sdk

data class InsetsValues(val left: Int, val top: Int, val right: Int, val bottom: Int)
