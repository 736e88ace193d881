/*
 * Maps the ski-pass banner state of each incoming model onto a button presenter's state machine
 * and its bound views. The binder remembers the last state and reacts only when it differs, so
 * repeated models with an equal state leave the views untouched.
 */
package uz.myid.android.sdk

class ButtonStateBinder2(val presenter: ButtonPresenter) : ValueListener<Any> {

    /**
     * Holds the last banner state seen. It is null until the first model arrives, which makes the
     * first call always apply its state.
     */
    var lastState: MainState2.SkiPassBannerState? = null

    override fun accept2(model: Any) {
        // The cast throws ClassCastException for any model that is not a MainState2.
        val state = (model as MainState2).skiPassBannerState
        val previousState = lastState
        lastState = state
        // The comparison uses the state's equals, so a new but equal state object is skipped.
        if (previousState == null || state != previousState) {
            val isDisabled = MainState2.SkiPassBannerState.Disabled == state
            presenter.binding.run {
                if (previousState == MainState2.SkiPassBannerState.Disabled) root.isClickable = true
                when {
                    // Disabled is the only state that makes the root non-clickable; leaving
                    // Disabled restores clickability above.
                    isDisabled -> {
                        presenter.stateMachine.setState(ButtonPresenter.State.DISABLED)
                        loadingState.setButtonVisible(false)
                        root.isClickable = false
                    }
                    state == MainState2.SkiPassBannerState.Empty -> {
                        presenter.stateMachine.setState(ButtonPresenter.State.EMPTY)
                        loadingState.setButtonVisible(false)
                    }
                    state == MainState2.SkiPassBannerState.Error -> {
                        presenter.stateMachine.setState(ButtonPresenter.State.ERROR)
                        // The condition is always true in this branch, so the button is shown for
                        // Error. Success also shows it, and every other handled state hides it.
                        loadingState.setButtonVisible(state == MainState2.SkiPassBannerState.Error)
                    }
                    state == MainState2.SkiPassBannerState.Loading -> {
                        presenter.stateMachine.setState(ButtonPresenter.State.LOADING)
                        loadingState.setButtonVisible(false)
                    }

                    state == MainState2.SkiPassBannerState.Success -> {
                        presenter.stateMachine.setState(ButtonPresenter.State.SUCCESS)
                        loadingState.setButtonVisible(state == MainState2.SkiPassBannerState.Success)
                    }
                    else -> {}
                }
            }
        }
    }

}
