/*
 * Turns load results and screen intents into analytics events. Creating the handler logs a credit
 * view event at once. A failed load logs the microloan popup event with its error message and the
 * current KeyedRequest.lastToken. A continue-button click logs the next-microloan event, and every
 * other input logs nothing.
 */
package uz.myid.android.sdk

class AnalyticsEffectHandler(
    val analyticsManager: AnalyticsManager,
) : AnalyticsMessageSink {

    override fun onMessage(msg: Any?) {
        // Any msg that is not a LoadResult fails this cast with a ClassCastException, and nothing
        // is logged.
        val loadResult = msg as LoadResult
        val data = if (loadResult is LoadResult.Failure) {
            val id = KeyedRequest.lastToken
            val value = MicroloanEvent2.MICROLOAN_POPUP_SHOW
            KeyedRequest(
                name = value.value,
                currentScreen = value.currentScreen,
                id = id,
                error = loadResult.errorMessage
            )
        } else {
            null
        }
        if (data != null) analyticsManager.logEvent(data)
    }

    override fun onAction(arg: Any?) {
        ValueUtils.requireAction<Any>(arg)
    }

    override fun onLabel(arg: Any?) {
        ValueUtils.requireLabel<Any>(arg)
    }

    override fun onIntent(msg: Any?) {
        val intent = msg as MainEvent
        val data = if (intent == MainEvent.OnClickContinueButton) {
            CreditItem(CreditEvent.CREDIT_NEXT_MICROLOAN, 10)
        } else {
            null
        }
        if (data != null) analyticsManager.logEvent(data)
    }

    override fun onClear() {}

    init {
        // Reports the credit view event as soon as the handler is created
        analyticsManager.logEvent(CreditItem(CreditEvent.CREDIT_VIEW, 14))
    }
}
