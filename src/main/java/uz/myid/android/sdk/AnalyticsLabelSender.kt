/*
 * Turns UI actions received as labels into analytics events. Only emitLabel tracks anything. The
 * other emit methods pass their value to ValueUtils with the type each one expects, and flush does
 * nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient

class AnalyticsLabelSender(
    private val analyticsManager: AnalyticsManager
) : AnalyticsLabelSink {

    override fun flush() = Unit

    override fun emitLabel(label: Any?) {
        // The cast throws for null or any value that is not a UiAction; ExitAction tracks nothing.
        when (val event = label as UiAction) {
            is UiAction.SelectGroupAction -> analyticsManager.track(GroupSelectedEvent(event.groupId))
            is UiAction.SelectRecipientAction -> {
                val recipient: Recipient = event.recipient
                analyticsManager.track(
                    if (recipient.isParentOrDefault) {
                        CategoryNextMerchantEvent(
                            recipient.id,
                            recipient.categoryId
                        )
                    } else {
                        CategoryNextEvent(recipient.id, recipient.categoryId)
                    }
                )
            }
            UiAction.ExitAction -> Unit
        }
    }

    override fun emitIntent(intent: Any?) {
        ValueUtils.requireLabel<UiIntent>(intent)
    }

    override fun emitAction(action: Any?) {
        ValueUtils.requireAction<UiAction>(action)
    }

    override fun emitMessage(message: Any?) {
        ValueUtils.requireMessage<NoMessage>(message)
    }
}
