/*
 * Callback contract with two hooks, dismiss and goBack, for implementers to fill in.
 */
package uz.myid.android.sdk

interface ActionCallbacks {

    fun dismiss()

    fun goBack()
}
