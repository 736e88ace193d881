/*
 * Runs a P2P transfer through the installment repository and turns the Result into events and
 * effects. On success it resets the request status to Default, builds DialogArgs from the
 * response, the state's receiver card and getState().currency, and opens the transfer dialog. A
 * RestException ends loading, posts a flag event for code 80010 and opens the limits screen for
 * code 80013. Any other failure posts its message and a Failure status.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency

suspend fun InstallmentTransferExecutor.applyTransaction(
    request: TransactionRequest,
    state: TransferContractState
) {
    // transferRepository must be an InstallmentTransferRepository; otherwise this cast throws
    // ClassCastException before any Result exists.
    val result: Result<TransactionResponse> =
        (transferRepository as InstallmentTransferRepository).p2pTransfer(request)
    result.onSuccess {
        postEvent(MerchantEvent.RequestStatusChanged(TransferContractState.RequestStatus.Default))
        val senderInfo = it.sender
        val receiver = it.recipient
        val maskedPAn = state.receiverCard?.maskedPan
        // Absent fields fall back to empty strings, 0.0, true for isInstant and the UZS code. So a
        // response with no sender still gives a dialog, filled with blanks and zeros.
        val dialog = DialogArgs(
            senderName = senderInfo?.fio.orEmpty(),
            recipientName = receiver?.fio.orEmpty(),
            senderAccount = senderInfo?.data?.account.orEmpty(),
            maskedPan = maskedPAn.orEmpty(),
            amount = it.amount?.toDouble() ?: 0.0,
            commissionAmount = it.commissionAmount?.toDouble() ?: 0.0,
            commission = it.commission?.toDouble() ?: 0.0,
            currency = getState().currency,
            isInstant = it.isInstant ?: true,
            description = it.description ?: "",
            senderInfo = ParticipantInfo(
                name = senderInfo?.name.orEmpty(),
                fio = senderInfo?.fio.orEmpty(),
                amount = senderInfo?.amount?.toDouble() ?: 0.0,
                commission = senderInfo?.commission,
                currency = senderInfo?.currency ?: Currency.UZS.code,
                data = P2PData(
                    pcId = senderInfo?.data?.pcId,
                    account = senderInfo?.data?.account,
                    extId = senderInfo?.data?.extId,
                    internalNo = senderInfo?.data?.internalNo,
                    phoneNumber = senderInfo?.data?.phoneNumber,
                    monitoringChequeId = senderInfo?.data?.monitoringChequeId
                ),
            ),
            recipientInfo = ParticipantInfo(
                name = receiver?.name.orEmpty(),
                fio = receiver?.fio.orEmpty(),
                amount = receiver?.amount?.toDouble() ?: 0.0,
                commission = receiver?.commission,
                currency = receiver?.currency ?: Currency.UZS.code,
                data = P2PData(
                    pcId = receiver?.data?.pcId,
                    account = receiver?.data?.account,
                    extId = receiver?.data?.extId,
                ),
            ),
            receiptUrl = it.receiptUrl ?: "",
        )
        postEffect(ScreenEffect.OpenTransferDialog(dialog))
    }
    // This check comes before onFailure and returns early, so a RestException posts neither its
    // message nor a Failure status. Any other code only stops loading.
    val restException = result.exceptionOrNull() as? RestException
    if (restException != null) {
        postEvent(MerchantEvent.LoadingEvent(false))
        val code = restException.code
        if (code == 80010) {
            postEvent(MerchantEvent.FlagEvent(true))
        } else if (code == 80013) {
            postEffect(ScreenEffect.OpenTransactionLimitsScreen)
        }
        return
    }
    // Reached only for failures that are not a RestException; a null message is skipped, yet
    // Failure is still posted.
    result.onFailure {
        val message = it.message
        if (message != null)
            postEvent(MerchantEvent.MessageEvent(message))
        postEvent(MerchantEvent.RequestStatusChanged(TransferContractState.RequestStatus.Failure))
    }
}
