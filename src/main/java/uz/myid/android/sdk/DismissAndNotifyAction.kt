/*
 * Action that dismisses the given child dialog and then tells the transfer screen's delegate that
 * it was dismissed.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferScreen

class DismissAndNotifyAction(
    private val presenter: TransferScreen
) : (ChildDialog) -> Unit {

    override fun invoke(screen: ChildDialog) {
        screen.dismiss()
        presenter.delegate.onDismissed()
    }
}
