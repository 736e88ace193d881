/*
 * Exposes a view's height, width and a single padding value, and a way to invalidate it.
 */
package uz.myid.android.sdk

interface ViewBoundsSource {
    fun getHeight(): Int
    fun getWidth(): Int
    fun getPadding(): Int
    fun invalidate()
}
