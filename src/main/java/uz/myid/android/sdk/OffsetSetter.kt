/*
 * Abstraction for anything that accepts a two-dimensional x and y offset.
 */
package uz.myid.android.sdk

interface OffsetSetter {
    fun setOffset(x: Float, y: Float)
}
