/*
 * Internal sealed transfer-flow effects: exit, a message that may be null, an OTP request, or
 * opening a cheque.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.flow.model.ChequeModel

internal sealed interface TransferFlowEffect {
    data object Exit : TransferFlowEffect
    class ShowMessage(val message: String?) : TransferFlowEffect
    data object OtpRequested : TransferFlowEffect
    data class OpenCheque(val cheque: ChequeModel) : TransferFlowEffect
}
