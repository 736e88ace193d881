/*
 * Single-method interface, so a lambda that returns a ProviderState can implement it.
 */
package uz.myid.android.sdk

internal fun interface StateProvider3 {
    fun getState(): ProviderState
}
