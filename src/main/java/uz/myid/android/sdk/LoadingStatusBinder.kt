/*
 * Passes changes in the card request state of a MicroloanSelectCardState on to the select-card
 * screen. It reports the matching RequestStatus to the screen's status listener, then shows the
 * loading indicator while loading and hides it after success or failure. The last state seen is
 * cached, so rendering the same state again does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.other.LoadingStatus
import uz.gallenex.uikit.view.other.NoOpAction
import uz.myid.android.sdk.MicroloanSelectCardState.CardsRequestState

class LoadingStatusBinder(
    val owner: SelectCardScreen,
) : ValueListener<Any> {

    var lastState: CardsRequestState? = null

    override fun accept2(model: Any) {
        val state = (model as MicroloanSelectCardState).cardsRequestState
        val previous = lastState
        // The state is stored before the mapping below, so a state with no RequestStatus is still
        // remembered and returns early without notifying the listener or changing the view.
        lastState = state
        if (previous == null || state != previous) {
            val status: SelectCardScreen.RequestStatus = when (state) {
                CardsRequestState.Loading -> SelectCardScreen.RequestStatus.LOADING
                CardsRequestState.Succeeded -> SelectCardScreen.RequestStatus.SUCCEEDED
                CardsRequestState.Failed -> SelectCardScreen.RequestStatus.FAILED
                else -> return
            }
            owner.statusListener.onStatus(status)
            val viewState = if (state == CardsRequestState.Loading) {
                LoadingStatus.ViewState.Loading(null)
            } else {
                LoadingStatus.ViewState.Hidden.DEFAULT
            }
            owner.binding.loadingStatus.setState(viewState, NoOpAction)
        }
    }
}
