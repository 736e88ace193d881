/*
 * Closed set of installment result actions: one carries a taken installment, one carries receipt
 * details, and two are parameterless finish and exit signals.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.main.args.TakenInstallment

sealed interface InstallmentResultAction {
    class TakenInstallmentAction(val takenInstallment: TakenInstallment) : InstallmentResultAction

    class ReceiptAction(
        val timestampMillis: Long,
        val date: String,
        val pan: String,
        val formattedDate: String
    ) : InstallmentResultAction

    data object FinishChain : InstallmentResultAction
    data object Exit : InstallmentResultAction
}
