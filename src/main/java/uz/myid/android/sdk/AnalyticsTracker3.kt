/*
 * Turns selected UI events into analytics events on analyticsManager. onLabel logs a
 * local-merchant event with the merchant's id and category id, and onIntent logs a start or
 * button-click event; any other value logs nothing. onStart and onStop only pass their argument to
 * requireMessage and requireAction, and onClear does nothing.
 */
package uz.myid.android.sdk

class AnalyticsTracker3(val analyticsManager: AnalyticsManager) : AnalyticsMessageSink {

    override fun onStart(message: Any) {
        requireMessage(message)
    }

    override fun onStop(action: Any) {
        requireAction(action)
    }

    override fun onLabel(label: Any) {
        label.run {
            // This cast, like the one in onIntent, is unchecked at compile time and throws
            // ClassCastException for a value of any other type.
            val result = label as CardAction

            if (result is CardAction.LocalMerchant) {
                analyticsManager.logEvent(
                    GeopayNextLocalMerchEvent(
                        storeId = result.merchant.id,
                        categoryId = result.merchant.categoryId
                    )
                )
            }
        }
    }

    override fun onIntent(intent: Any) {
        intent.run {
            intent as GeopayIntent
            if (intent == GeopayIntent.Start) {
                analyticsManager.logEvent(GeopayStartEvent())
            } else if (intent is GeopayIntent.ButtonClick) {
                analyticsManager.logEvent(GeopayButtonClickEvent())
            }
        }
    }
    override fun onClear() {}
}
