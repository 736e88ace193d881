package uz.myid.android.sdk

class OperationStateBinder(val presenter: VoucherPresenter) : FormEventHandler {
    var lastState: OperationState.Status? = null

    override fun accept2(state: Any) {
        val current = (state as OperationState).currentStatus
        val prev = lastState
        lastState = current
        if (prev == null || current != prev) {
            when {
                current == OperationState.Status.Empty -> presenter.states.setState(VoucherPresenter.State.EMPTY)
                current == OperationState.Status.Success -> presenter.states.setState(VoucherPresenter.State.SUCCESS)
            }
        }
    }
}
