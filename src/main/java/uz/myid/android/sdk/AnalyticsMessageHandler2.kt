/*
 * Turns screen intents, labels and credit-flow document events into analytics events sent through
 * the given AnalyticsManager. Each handler casts its untyped message to one expected type, so a
 * message of another type throws ClassCastException, while unmatched cases of the right type are
 * dropped. Actions only go to ValueUtils.requireAction, and reset is empty, so no state is kept
 * between calls.
 */
package uz.myid.android.sdk

internal class AnalyticsMessageHandler2(
    private val analyticsManager: AnalyticsManager
) : MessageHandler {

    override fun handleIntent(message: Any) {
        val intent = message as ScreenIntent
        // Manual edits and slider moves both log InstallmentStatusEvent with old and new value,
        // told apart by type 1 and type 2.
        when (intent) {
            ScreenIntent.Later -> analyticsManager.logEvent(InstallmentStatusLaterClickEvent())
            ScreenIntent.StatusClick -> analyticsManager.logEvent(InstallmentStatusClickEvent())
            ScreenIntent.DetailClick -> analyticsManager.logEvent(InstallmentDetailClickEvent())
            is ScreenIntent.ContractCheckbox -> {
                // The checkbox state is sent as a number: checked gives 1, unchecked gives 0.
                val isChecked = if (intent.isChecked) 1 else 0
                analyticsManager.logEvent(InstallmentContractCheckboxEvent(isChecked))
            }
            is ScreenIntent.ManualInput -> analyticsManager.logEvent(
                InstallmentStatusEvent(
                    oldValue = intent.oldValue,
                    newValue = intent.newValue,
                    type = 1
                )
            )
            is ScreenIntent.SliderInput -> analyticsManager.logEvent(
                InstallmentStatusEvent(
                    oldValue = intent.oldValue,
                    newValue = intent.newValue,
                    type = 2
                )
            )
            else -> Unit
        }
    }

    override fun handleLabel(message: Any) {
        val label = message as Label
        when (label) {
            is Label.Submitted -> analyticsManager.logEvent(InstallmentStatusContract())
            else -> Unit
        }
    }

    override fun handleAction(message: Any) {
        ValueUtils.requireAction(message)
    }

    override fun handleDocument(message: Any) {
        val document = message as CreditFlowEvent
        // For a loaded document, condition is 1 for any non-zero size and 0 for size 0, so a
        // 2048-byte file logs condition 1 with bytes 2048.
        when (document) {
            is CreditFlowEvent.LoadedDocument -> analyticsManager.logEvent(
                DocumentLoadedEvent(
                    condition = if (document.size != 0L) 1 else 0,
                    bytes = document.size,
                    names = document.fileName
                )
            )
            else -> Unit
        }
    }

    override fun reset() {
    }
}
