/*
 * Extends DensityScope with a right-to-left check and a getter for the current layout direction.
 */
package uz.myid.android.sdk

interface LayoutDirectionProvider : DensityScope {

    fun isRtl(): Boolean

    fun getLayoutDirection(): TextDirection3
}
