package uz.myid.android.sdk

/**
 * One-off events of a credit flow. Failures are singleton objects; document, URL, delay, loading
 * and state updates are classes carrying their data.
 */
sealed interface CreditFlowEvent {

    data object InitializationFailed : CreditFlowEvent

    data object FailedLoadingWindowClosed : CreditFlowEvent

    class OpenDocument(
        val document: CreditDocument?,
        val fileName: String?,
        val primaryId: Long, val secondaryId: Long,
    ) : CreditFlowEvent


    data object GeneratingPdfFileUrlFailed : CreditFlowEvent

    data object CreditApproveRequestFailed : CreditFlowEvent

    class Delay(val delayMillis: Long) : CreditFlowEvent

    class OpenUrl(
        val url: String,
    ) : CreditFlowEvent

    /**
     * enabled is fixed to true in every instance.
     */
    class Loading : CreditFlowEvent {
        val enabled: Boolean = true
    }

    class StateChanged(
        state: CreditScreenModel.State.Content,
    ) : CreditFlowEvent {
        val state: CreditScreenModel.State = state
    }
}
