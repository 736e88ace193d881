/*
 * Maps the walking-ticket banner part of a MainState2 onto the ButtonStateHelper. Each new banner
 * state sets one state-machine state and shows or hides the button. The last applied state is
 * remembered, so models that repeat the same banner cause no view updates.
 */
package uz.myid.android.sdk

class ButtonStateListener(private val view: ButtonStateHelper) : ValueListener<Any> {

    private var currentState: MainState2.WalkingTicketBannerState? = null

    /**
     * Casts the model to MainState2, so any other type throws ClassCastException. Example: the
     * sequence Success, Success, Error applies Success once, skips the second Success, then
     * applies Error.
     */
    override fun accept2(model: Any) {
        val bannerState = (model as MainState2).walkingTicketBannerState
        val previousState = currentState
        currentState = bannerState
        if (previousState == null || bannerState != previousState) {
            val viewBinding = view.binding
            val stateMachine = view.stateMachine
            when (bannerState) {
                MainState2.WalkingTicketBannerState.Empty -> {
                    stateMachine.setState(ButtonStateHelper.State.EMPTY)
                    viewBinding.button.setButtonVisible(false)
                }

                MainState2.WalkingTicketBannerState.Error -> {
                    stateMachine.setState(ButtonStateHelper.State.ERROR)
                    viewBinding.button.setButtonVisible(true)
                }

                MainState2.WalkingTicketBannerState.Success -> {
                    stateMachine.setState(ButtonStateHelper.State.SUCCESS)
                    viewBinding.button.setButtonVisible(true)
                }

                MainState2.WalkingTicketBannerState.Loading -> {
                    stateMachine.setState(ButtonStateHelper.State.LOADING)
                    viewBinding.button.setButtonVisible(false)
                }

                // Uses the same EMPTY machine state as Empty but keeps the button visible; that is
                // the only difference between the two cases.
                MainState2.WalkingTicketBannerState.NoValidTickets -> {
                    stateMachine.setState(ButtonStateHelper.State.EMPTY)
                    viewBinding.button.setButtonVisible(true)
                }

                null -> Unit
            }
        }
    }
}
