/*
 * Contract for a host that exposes a single refresh action.
 */
package uz.myid.android.sdk

interface FormHost {

    fun refresh()
}
