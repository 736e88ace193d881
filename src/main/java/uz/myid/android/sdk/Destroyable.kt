/*
 * Gives implementers a single no-argument onDestroy hook, to be called by whoever owns them.
 */
package uz.myid.android.sdk

internal interface Destroyable {
    fun onDestroy()
}
