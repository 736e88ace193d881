/*
 * Renders the ticket details request state onto a button. Each model is cast to TicketDetailsState
 * and compared with the last request state seen. Only when that state changes does it drive the
 * presenter's binder and button stream.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.button.ButtonState

class ButtonStateRenderer(private val presenter: StateMachine2): ActionHandler3 {
    private var lastState: TicketDetailsState.TicketDetailsRequestState? = null
    override fun accept2(model: Any) {

        // The cast throws ClassCastException if the model is not a TicketDetailsState.
        val current = (model as TicketDetailsState).ticketDetailsRequestState
        val previous = lastState
        lastState = current
        // The first model always renders. Later ones render only when the request state differs by
        // equals, so repeated identical states cause no button updates.
        if (previous == null || current != previous) {

            with(presenter) {
                when (current) {
                    is TicketDetailsState.TicketDetailsRequestState.Loading -> {
                        actionsBinder.binder.setState(ButtonState.Loading(isLoading = false))
                        button.accept(StateMachine2.FragmentViewModels.LOADING)
                    }
                    TicketDetailsState.TicketDetailsRequestState.Error -> {
                        actionsBinder.binder.setState(ButtonState.Loading(isLoading = false))
                        button.accept(StateMachine2.FragmentViewModels.ERROR)
                    }
                    is TicketDetailsState.TicketDetailsRequestState.Success -> {
                        actionsBinder.binder.setState(ButtonState.Idle.Default)
                        button.accept(StateMachine2.FragmentViewModels.SUCCEEDED)
                    }
                }
            }
        }
    }
}
