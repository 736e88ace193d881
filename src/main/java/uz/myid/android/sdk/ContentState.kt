/*
 * Exposes a payment flow and handles content actions, returning an untyped result.
 */
package uz.myid.android.sdk

interface ContentState {
    val stateFlow: PaymentFlow

    fun handleAction(action: ContentAction): Any?
}
