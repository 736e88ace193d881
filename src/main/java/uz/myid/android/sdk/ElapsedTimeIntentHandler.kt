package uz.myid.android.sdk

internal class ElapsedTimeIntentHandler : BaseViewModel3<SelectorIntents>() {

    override fun handleIntent(intent: SelectorIntents) {
        when (intent) {
            is SelectorIntents.TicketTypeSelected -> {
                // Only ticket type selection produces a result; every other intent is ignored.
                emitEffect(UiResult.Success(intent.value))
            }

            else -> Unit
        }
    }
}
