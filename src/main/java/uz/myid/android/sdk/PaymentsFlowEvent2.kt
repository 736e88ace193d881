package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient

/**
 * Events the payments flow emits; each subclass carries only the data that step needs.
 */
internal sealed interface PaymentsFlowEvent : FlowEvent {

    class RecipientSelected(
        val recipient: Recipient,
    ) : PaymentsFlowEvent

    class RecipientWithComment(
        val recipient: Recipient,
        val comment: String?,
    ) : PaymentsFlowEvent

    /**
     * Text may be null, so handlers must not assume a string.
     */
    class TextInput(
        val text: String?,
    ) : PaymentsFlowEvent

    data object BackToPaymentsScreen : PaymentsFlowEvent
}
