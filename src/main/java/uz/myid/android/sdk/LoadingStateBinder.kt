/*
 * Forwards changes in the loading model's state to the presenter's state machine, mapping Error,
 * Loading and Success to ERROR, LOADING and SUCCEEDED.
 */
package uz.myid.android.sdk

class LoadingStateBinder(val presenter: LoadingPresenter) : ValueListener<LoadingModel> {
    /**
     * Null before the first model, so the first call always applies its state.
     */
    var lastState: LoadingModel.State? = null
    override fun accept2(model: LoadingModel) {
        val state = (model as LoadingModel).state
        val previousState = lastState
        lastState = state
        // Any other state is still recorded in lastState but triggers no transition.
        if (previousState == null || state != previousState) {
            val isError = state == LoadingModel.State.Error
            when {
                isError -> {
                    presenter.stateMachine.setState(LoadingPresenter.State.ERROR)
                }
                state == LoadingModel.State.Loading -> {
                    presenter.stateMachine.setState(LoadingPresenter.State.LOADING)
                }
                state == LoadingModel.State.Success -> {
                    presenter.stateMachine.setState(LoadingPresenter.State.SUCCEEDED)
                }
                else -> {}
            }
        }
    }

}
