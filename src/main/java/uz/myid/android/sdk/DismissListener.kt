/*
 * Declares a single dismiss callback for implementers to supply.
 */
package uz.myid.android.sdk

internal interface DismissListener {
    fun dismiss()
}
