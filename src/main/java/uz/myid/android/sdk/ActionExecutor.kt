/*
 * Turns an OpenRouteById intent into an Open label with the same id and ignores every other
 * intent.
 */
package uz.myid.android.sdk

class ActionExecutor : BaseIntentExecutor() {
    override fun executeIntent(intent: RouteEvent) {
        if (intent is RouteEvent.OpenRouteById) {
            publish(RouteLabel.Open(intent.id))
        }
    }
}
