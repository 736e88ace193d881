/*
 * Immutable screen state for creating a payment, with submit eligibility and the recipient's
 * display name derived from its fields.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.create.payment.data.model.Recipient

data class MyHomeCreatePaymentState(
    val paymentName: PaymentName = PaymentName(null, ""),
    val fields: List<PaymentField> = emptyList(),
    val paymentAmount: PaymentAmount = PaymentAmount(false, "", 0L, 0L),
    val fieldOptionsData: FieldOptionsData? = null,
    val screenState: ViewState = ViewState.Loading,
    val recipient: Recipient? = null,
    val shouldDisplayAmountField: Boolean = false,
    val hasSelectField: Boolean = false,
    val isCheckingParams: Boolean = false,
    val checkParamsError: CheckParamsError? = null
) {
    /**
     * Computed once when the instance is built, so each copy recomputes it. An empty fields list
     * counts as all filled.
     */
    val canSubmit: Boolean =
        fields.all { it.isFilled() } && paymentName.value.isNotEmpty() && paymentAmount.value.isNotEmpty()

    /**
     * Uses the recipient's nameRu, or an empty string when there is no recipient or that name is
     * null.
     */
    val recipientName: String = recipient?.nameRu ?: ""
}
