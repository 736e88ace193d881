package uz.myid.android.sdk

import android.view.View

/**
 * Handles a view click by navigating back.
 */
class ViewClickHandler2(val fragment: DepositWithdrawalFragment) :
    (View) -> Unit {

    /**
     * Handles view click event.
     *
     * @param button The clicked view.
     */
    override fun invoke(button: View) {
        // Navigates back on any click; the clicked view is not read.
        fragment.navigateBack()
    }
}
