/*
 * Names the two axes, width and height.
 */
package uz.myid.android.sdk

internal enum class Dimension  {
    Width,
    Height
}
