/*
 * Switches loading, success and failure views through a state machine whose entries each list the
 * views they control. Success lists no views, so showing it makes nothing visible.
 */
package uz.myid.android.sdk

import android.view.View

internal class LoadingStateViews(viewBinding: LoadingStateBinding) {
    enum class LoadState { FAILED, LOADING, SUCCEEDED }

    val stateSwitcher = StateMachine2(
        StateEntry(LoadState.LOADING, listOf(viewBinding.loadingView), VisibilityController()),
        StateEntry<LoadState>(LoadState.SUCCEEDED, emptyList(), VisibilityController()),
        StateEntry(LoadState.FAILED, listOf(viewBinding.failedView), VisibilityController()),
        stateChangeListener = HideAllVisibility
    )

    /**
     * Sets every view of every entry passed in to INVISIBLE, which keeps their layout space,
     * unlike GONE.
     */
    object HideAllVisibility : StateChangeListener<LoadState> {
        override fun onStatesChanged(
            states: Array<StateEntry<LoadState>>
        ) {
            states.forEach { (_, views, _) ->
                views.forEach { it.visibility = View.INVISIBLE }
            }
        }
    }

    /**
     * Shows or hides only the views of the given entry; an entry with no views is a no-op.
     */
    class VisibilityController<T : Enum<T>> : StateVisibility<T> {
        override fun show(state: StateEntry<T>) {
            state.views.forEach { view -> view.visibility = View.VISIBLE }
        }

        override fun hide(state: StateEntry<T>) {
            state.views.forEach { view -> view.visibility = View.INVISIBLE }
        }
    }
}
