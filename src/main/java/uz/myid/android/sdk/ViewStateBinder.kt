/*
 * Maps four view states to the holder views they reveal. Empty, loading and error each own one
 * view, while success owns none. The state machine gets one visibility setter per entry and a
 * hider that makes every listed view invisible.
 */
package uz.myid.android.sdk

import android.view.View
import uz.myid.android.sdk.EntryStateMachine as StateMachine

class ViewStateBinder(viewBinding: StateViewHolder) {

    enum class ViewState { EMPTY, ERROR, LOADING, SUCCEEDED }

    val states: StateMachine<ViewState> =
        StateMachine(
            arrayOf(
                StateEntry(ViewState.EMPTY, listOf(viewBinding.emptyView), VisibilitySetter()),
                StateEntry(ViewState.LOADING, listOf(viewBinding.loadingView), VisibilitySetter()),
                StateEntry(ViewState.SUCCEEDED, emptyList(), VisibilitySetter()),
                StateEntry(ViewState.ERROR, listOf(viewBinding.errorView), VisibilitySetter()),
            ),
            VisibilityHider,
        )

    object VisibilityHider : StateApplier<ViewState> {
        override fun applyStates(states: Array<StateEntry<ViewState>>) {
            states.forEach {
                // INVISIBLE keeps each view's layout space, unlike GONE.
                it.views.forEach { view -> view.visibility = View.INVISIBLE }
            }
        }
    }

    class VisibilitySetter<T : Enum<T>> : StateListener<T> {
        override fun show(state: StateEntry<T>) {
            // Show and hide change only this entry's own views.
            state.views.forEach { it.visibility = View.VISIBLE }
        }

        override fun hide(state: StateEntry<T>) {
            state.views.forEach { it.visibility = View.INVISIBLE }
        }
    }

}
