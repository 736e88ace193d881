/*
 * Maps each route-selection intent to a RouteSelected label carrying the chosen id, without
 * changing state.
 */
package uz.myid.android.sdk

class IntentExecutor : BaseViewModel<RouteSelectorIntent, Nothing, RouteSelectorState, Nothing, RouteSelectorLabel>() {
    override fun onIntent(intent: RouteSelectorIntent) {
        when (intent) {
            is RouteSelectorIntent.SelectRoute -> publish(RouteSelectorLabel.RouteSelected(intent.id))
        }
    }
}
