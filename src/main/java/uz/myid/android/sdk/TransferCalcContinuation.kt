/*
 * Runs the transfer calculation and then emits SetEnabled(false). After that it emits the new
 * limits on success, or the failure's message on failure, which is empty when the failure has
 * none.
 */
package uz.myid.android.sdk

private suspend fun TransfersCalcExecutor.runTransferCalc(from: TransferAccount, to: TransferAccount, amount: Double) {
    val result = calcUseCase(from, to, amount)
    emit(TransfersMsg.SetEnabled(false))
    result.onSuccess { r ->
        emit(
            TransfersMsg.UpdateLimits(
                cashback = r.cashback?.amount ?: 0.0,
                remaining = (r.remaining ?: 0L) / 100.0,
                remainingTransfer = (r.remainingTransfer ?: 0L) / 100.0,
            ),
        )
    }
    result.onFailure { e ->
        emit(TransfersMsg.ErrorMessage(e.message ?: ""))
    }
}
