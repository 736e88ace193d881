/*
 * Reduces a PaymentsState3 message into a new InstallmentPaymentsState, taking most fields from
 * the message but keeping takenInstallment, pan and extras from the current state.
 */
package uz.myid.android.sdk

class PaymentStateReducer3 : P14<InstallmentPaymentsState, PaymentsState3> {

    override fun InstallmentPaymentsState.f(msg: PaymentsState3): InstallmentPaymentsState {
        // Only State2 messages are accepted; any other subtype throws SdkRuntimeException.
        val s = msg as? PaymentsState3.State2 ?: throw SdkRuntimeException(0)
        return InstallmentPaymentsState(
            header = s.header,
            stage = s.stage,
            takenInstallment = takenInstallment,
            predictivePayments = s.predictivePayments,
            fullPaidPayments = s.fullPaidPayments,
            paymentGraph = s.paymentGraph,
            mode = s.mode,
            pan = pan,
            extras = extras,
        )
    }
}
