/*
 * Reduces action-selector state: reduce delegates to a state extension, which handles a visibility
 * event by copying its visible flag into a new state.
 */
package uz.myid.android.sdk

class ActionSelectorReducer : Reducer<ActionSelectorState, ActionSelectorMessage> {
    override fun reduce(state: ActionSelectorState, message: ActionSelectorMessage): ActionSelectorState = state.reduce(message)

    @JvmName("reduceState")
    fun ActionSelectorState.reduce(msg: ActionSelectorMessage): ActionSelectorState {
        return when (msg) {
            is ActionSelectorMessage.VisibilityEvent -> copy(visible = msg.visible)
        }
    }
}
