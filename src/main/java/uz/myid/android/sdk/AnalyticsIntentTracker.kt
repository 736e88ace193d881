/*
 * Turns only user intents into analytics. State, effect and event messages go to ValueUtils and
 * send nothing, while onIntent maps a card click or an input click to a bottom-sheet event and
 * sends it through the injected AnalyticsManager.
 */
package uz.myid.android.sdk

class AnalyticsIntentTracker(
    private val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {

    override fun onState(message: Any) {
        ValueUtils.requireMessage(message)
    }

    override fun onEffect(message: Any) {
        ValueUtils.requireAction(message)
    }

    override fun onEvent(message: Any) {
        ValueUtils.requireLabel(message)
    }

    override fun onIntent(message: Any) {
        // The cast throws ClassCastException if a message of any other type reaches onIntent.
        val intent = message as TransferIntent

        val event = when {
            intent is TransferIntent.CardClick -> {
                BottomSheetEvent(
                    RuSendBottomSheetType.RU_SEND_BOTTOMSHEET_CARDG
                )
            }
            // InputClick is matched by equality, as a single value, while CardClick is matched by
            // type.
            intent == TransferIntent.InputClick -> {
                BottomSheetEvent(
                    RuSendBottomSheetType.RU_SEND_BOTTOMSHEET_INPUT
                )
            }
            else -> null
        }

        // Any other intent yields null, so nothing is sent.
        event?.let { evt ->
            analyticsManager.send(evt)
        }
    }

    override fun onClear() {
        // no-op
    }
}
