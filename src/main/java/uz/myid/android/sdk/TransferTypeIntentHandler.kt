/*
 * Analytics handler that only acts on intents: BackToIndex navigation commands with index 0 or 1
 * are logged as transfer switch events. Message, action and label callbacks defer to the interface
 * defaults, and onClear does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.flow.args.TransferSender

class TransferTypeIntentHandler(
    val analyticsManager: AnalyticsManager,
    val argument: TransferSender
) : AnalyticsHandler {
    override fun onMessage(any: Any?) {
        super.onMessage(any)
    }

    override fun onAction(any: Any?) {
        super.onAction(any)
    }

    override fun onClear() {
    }

    override fun onLabel(any: Any?) {
        super.onLabel(any)
    }

    override fun onIntent(any: Any?) {
        // A payload that is not a NavigationCommand throws ClassCastException; other command types
        // are ignored.
        val navigationCommand = any as NavigationCommand
        val action = navigationCommand
        if (action is NavigationCommand.BackToIndex) {
            val i = action.index
            // Index 0 maps to TRANSFER_SWITCH_TRANSFER and 1 to TRANSFER_SWITCH_INTERNATIONAL; any
            // other index, such as 2, yields null and nothing is logged.
            val event = if (i != 0) {
                if (i != 1) {
                    null
                } else {
                    TransferSwitchAction(TransferSwitchType.TRANSFER_SWITCH_INTERNATIONAL)
                }
            } else {
                TransferSwitchAction(TransferSwitchType.TRANSFER_SWITCH_TRANSFER)
            }
            event?.let(analyticsManager::logEvent)
        }
    }
}
