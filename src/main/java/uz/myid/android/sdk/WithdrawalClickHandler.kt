package uz.myid.android.sdk

import android.view.View

/**
 * Click listener for the withdrawal button.
 * Tracks the click and passes it on to the view model.
 */
class WithdrawalClickHandler(
    private val fragment: HostFragment
) : (View) -> Unit {

    /**
     * The event is tracked before the view model handles the click; a missing deposit name is sent
     * as an empty string.
     */
    override fun invoke(view: View) {
        AppContainer.getInstance().getAnalyticsTracker().track(
            WithdrawalClickEvent(nameDeposit = fragment.viewModel.deposit.nameDeposit.orEmpty())
        )
        fragment.viewModel.onWithdrawalClicked()
    }
}
