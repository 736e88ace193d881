/*
 * Store executor whose intent and action handlers have empty bodies, so calls return immediately.
 */
package uz.myid.android.sdk

// Ignores all intents and actions.
class ActionIntentHandler : StoreExecutor<EmptyMarker24, ScreenAction, Nothing, Any>() {

    override fun handleIntent(intent: EmptyMarker24) {
    }

    override fun handleAction(action: ScreenAction) {
    }
}
