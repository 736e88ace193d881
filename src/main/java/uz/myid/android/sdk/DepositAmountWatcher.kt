/*
 * Feeds the entered deposit amount into the fragment's view model and asks it to recompute the
 * commission. onSuccess resets the amount to zero.
 */
package uz.myid.android.sdk

class DepositAmountWatcher(private val fragment: DepositSelectSourceFragment) : StatusCallback {
    override fun onSuccess() {
        val fragment = fragment
        fragment.pendingAmount = 0L
        val viewModel = fragment.viewModel
        viewModel.amount = fragment.pendingAmount
        viewModel.calculateCommission()
    }

    override fun onError(text: String) {
        val fragment = fragment
        if (text.length > 0) {
            // The text has its spaces stripped and is scaled by 100 and rounded, so "1 234.5"
            // becomes 123450. Empty text leaves the amount unchanged, but the analytics event is
            // still tracked.
            fragment.pendingAmount = Math.round(text.replace(" ", "").toDouble().times(100.0))
            val viewModel = fragment.viewModel
            viewModel.amount = fragment.pendingAmount
            viewModel.calculateCommission()
        }
        DepositSelectSourceFragment.analyticsTracker.track(DepositFillEvent2(fragment.productNameEn))
    }
}
