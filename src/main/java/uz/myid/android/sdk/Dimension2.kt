/*
 * Internal enum naming the two axes of a size, width and height.
 */
package uz.myid.android.sdk

internal enum class Dimension2 {
    Width, Height
}
