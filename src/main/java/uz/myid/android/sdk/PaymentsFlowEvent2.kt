/*
 * Lists the events of the payments flow as a sealed set, so a when over them can be exhaustive.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient

internal sealed interface PaymentsFlowEvent2 {

    /**
     * screenFrom is optional and null by default.
     */
    class RecipientSelected(
        val recipient: Recipient,
        val screenFrom: String? = null,
    ) : PaymentsFlowEvent2

    class RecipientWithComment(
        val recipient: Recipient,
        val comment: String?,
    ) : PaymentsFlowEvent2

    class TextInput(
        val text: String?,
    ) : PaymentsFlowEvent2

    data object BackToPaymentsScreen : PaymentsFlowEvent2
}
