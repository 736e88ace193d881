package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.flow.args.TransferSender

class TransferTypeIntentHandler(
    val analyticsManager: AnalyticsManager,
    val argument: TransferSender
) : AnalyticsHandler {
    override fun onStarted(any: Any?) {
        any.requireMessage()
    }

    override fun onStopped(any: Any?) {
        any.requireAction()
    }

    override fun reset() {
    }

    override fun onResumed(any: Any?) {
        any.requireLabel()
    }

    /**
     * Only BackToIndex is logged; any other command is ignored. A non-NavigationCommand argument
     * throws ClassCastException.
     */
    override fun handleIntent(any: Any?) {
        val navigationCommand = any as NavigationCommand
        val action = navigationCommand
        if (action is NavigationCommand.BackToIndex) {
            val i = action.index
            // Index 0 maps to the transfer tab, 1 to international, and any other index logs
            // nothing.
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
