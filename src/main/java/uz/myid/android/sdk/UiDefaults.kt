/*
 * Shared UI defaults: a count and a size taken from a corner radius.
 */
package uz.myid.android.sdk

object UiDefaults {
    const val defaultCount = 2
    val defaultSize: Float = ShapeDefaults.smallCornerRadius
}
