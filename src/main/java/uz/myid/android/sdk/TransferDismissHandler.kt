/*
 * Dismisses the exchange-rate failure dialog, then closes the transfer screen through the
 * presenter's navigation.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferScreen

internal class TransferDismissHandler(
    private val presenter: TransferScreen,
) : Function1<ExchangeRateFailureDialog, Unit> {
    override fun invoke(p1: ExchangeRateFailureDialog) {
        p1.dismiss()
        presenter.navigation.close()
    }
}
