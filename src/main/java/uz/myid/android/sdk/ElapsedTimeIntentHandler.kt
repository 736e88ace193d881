/*
 * Publishes the chosen ticket type value as a successful UiResult; any other selector intent does
 * nothing.
 */
package uz.myid.android.sdk

class ElapsedTimeIntentHandler : BaseViewModel<SelectorIntents, Nothing, ItemListModel, Nothing, UiResult>() {

    override fun onIntent(intent: SelectorIntents) {
        when (intent) {
            is SelectorIntents.TicketTypeSelected -> {
                publish(UiResult.Success(intent.value))
            }

            else -> Unit
        }
    }
}
