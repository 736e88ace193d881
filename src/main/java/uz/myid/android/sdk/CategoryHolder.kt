/*
 * Holds one shared default ValueProvider built from NullLambda2.
 */
package uz.myid.android.sdk

object CategoryHolder {

    @JvmField
    val defaultCategory = ValueProvider(NullLambda2)

}
