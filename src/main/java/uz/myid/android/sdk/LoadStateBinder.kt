/*
 * Turns each SelectCardState's card request state into an ErrorStateHolder state. It reports that
 * state to the owner's listener only when it differs from the previous one.
 */
package uz.myid.android.sdk

class LoadStateBinder(
    private val owner: ErrorStateHolder,
) : ValueListener<Any>{

    private var lastState: SelectCardState.CardsRequestState? = null

    override fun accept2(model: Any) {
        // A model that is not a SelectCardState throws ClassCastException here.
        val state = model as SelectCardState
        val newState = state.cardsRequestState
        val lastState = lastState
        // The new value is stored before mapping, so a value with no mapping is still remembered.
        this.lastState = newState
        if (lastState == null || newState != lastState) {
            when (newState) {
                // Any other value, null included, returns without notifying.
                SelectCardState.CardsRequestState.Failed -> ErrorStateHolder.State.FAILED
                SelectCardState.CardsRequestState.Loading -> ErrorStateHolder.State.LOADING
                SelectCardState.CardsRequestState.Succeeded -> ErrorStateHolder.State.SUCCEEDED
                else -> return
            }.let { owner.listener.onStateChanged(it) }
        }
    }
}
