package uz.myid.android.sdk

class IntentExecutor : BaseViewModel<ScreenIntent, ScreenMessage, ScreenLabel>() {
    override fun handleIntent(intent: ScreenIntent) {
        // Each intent becomes exactly one message, and Select carries its id through unchanged.
        when (intent) {
            is ScreenIntent.Select -> dispatch(ScreenMessage.Select(intent.id))
        }
    }
}
