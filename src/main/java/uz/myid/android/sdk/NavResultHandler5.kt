/*
 * Forwards a transfer confirmation navigation result to the host's view model as
 * TransferConfirmed, and ignores every other result.
 */
package uz.myid.android.sdk

class NavResultHandler5(val host: PayFragment) : Lambda<Unit>(1), (NavResult) -> Unit {

    override fun invoke(navResult: NavResult) {
        if (navResult != TransferConfirmationNavResult) {
            return
        }
        host.viewModel.accept(ContactEvent.TransferConfirmed)
    }
}
