/*
 * Turns each NavIntent into a state update: Toggle sets the boolean state from its value, Reset
 * restores an Idle screen state, and others are ignored.
 */
package uz.myid.android.sdk

class NavIntentHandler : MviViewModel<NavScreenState, BooleanState, NavIntent>() {

    override fun handleIntent(intent: NavIntent) {
        when (intent) {
            is NavIntent.Toggle -> {
                updateBooleanState(BooleanState.BooleanStateValue(enabled = intent.value))
            }

            NavIntent.Reset -> {
                updateScreenState(NavScreenState.Idle())
            }

            else -> {}
        }
    }
}
