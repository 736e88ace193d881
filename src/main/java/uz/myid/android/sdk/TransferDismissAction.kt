/*
 * Closes the exchange-rate failure dialog first, then notifies the transfer screen's view model
 * that it was dismissed.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferScreen

class TransferDismissAction(val screen: TransferScreen) : Function1<ExchangeRateFailureDialog, Unit> {

    override fun invoke(dialog: ExchangeRateFailureDialog) {
        dialog.dismiss()
        screen.viewModel.onDismissed()

    }
}
