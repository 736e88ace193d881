/*
 * The two ways a payment flow ends: the user exits, or the flow returns a PaymentResult.
 */
package uz.myid.android.sdk

internal sealed interface PaymentFlowResult {

    data object Exit : PaymentFlowResult

    class Result(val result: PaymentResult) : PaymentFlowResult
}
