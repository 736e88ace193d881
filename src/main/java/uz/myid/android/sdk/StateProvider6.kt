/*
 * A StateSource that also returns its current ProviderState on request.
 */
package uz.myid.android.sdk

interface StateProvider6 : StateSource {

    fun getState(): ProviderState
}
