package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferScreen

class TransferDismissHandler(
    private val presenter: TransferScreen,
) : Function1<ExchangeRateFailureDialog, Unit> {
    /**
     * Closes the dialog first, then navigates back from the transfer screen.
     */
    override fun invoke(p1: ExchangeRateFailureDialog) {
        p1.dismiss()
        presenter.navigation.navigateBack()
    }
}
