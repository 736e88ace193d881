/*
 * Mirrors the ski-pass voucher banner state from each MainState2 into the presenter's state
 * holder, acting only on a change.
 */
package uz.myid.android.sdk

class OperationStateBinder(val presenter: OperationStateHelper) : ValueListener<Any> {
    var lastState: MainState2.VoucherBannerState? = null

    override fun accept2(state: Any) {
        val current = (state as MainState2).skiPassVoucherBannerState
        val prev = lastState
        lastState = current
        if (prev == null || current != prev) {
            // Only Empty and Success map to a presenter state. Any other value is still remembered
            // but leaves the presenter's state as it was.
            when {
                current == MainState2.VoucherBannerState.Empty -> presenter.states.setState(OperationStateHelper.State.EMPTY)
                current == MainState2.VoucherBannerState.Success -> presenter.states.setState(OperationStateHelper.State.SUCCESS)
            }
        }
    }
}
