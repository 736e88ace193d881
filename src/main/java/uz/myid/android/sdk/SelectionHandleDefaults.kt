/*
 * Selection-handle constants: a size of 25, a radius equal to that size, and a property key for
 * HandleInfo.
 */
package uz.myid.android.sdk

object SelectionHandleDefaults {

    @JvmField
    val HandleSize = 25.0F

    @JvmField
    val HandleRadius = HandleSize

    @JvmField
    val SelectionHandleInfoKey = PropertyKey<HandleInfo>("SelectionHandleInfo")

}
