/*
 * Builds the two-field amount model: a sender field in RUB and a receiver field in UZS, each with
 * its own title, styled currency suffix and visual transformation, plus an exchange-rate value and
 * a rate-loading flag. Null amounts become empty text, and a null rate becomes 0.0, so callers may
 * pass nulls freely.
 */
package uz.gallenex.feature.asia.pay.amount.input.impl.data.model.doublefield

import androidx.compose.ui.text.SpanStyle
import uz.anormobile.retail.R
import uz.myid.android.sdk.FieldAttributes
import uz.myid.android.sdk.FieldStyle
import uz.myid.android.sdk.StateValue
import uz.myid.android.sdk.StyledText
import uz.myid.android.sdk.TwoFieldModel
import uz.myid.android.sdk.VisualTransformation
import uz.myid.android.sdk.sp

/**
 * The rate-loading indicator shows only when the fields are visible, there is no input error and
 * rateLoading is true; for example, isVisible=true with inputError=true hides it even while
 * loading.
 */
internal fun buildDoubleFieldModel(
    senderAmount: String?,
    receiverAmount: String?,
    exchangeRateValue: Double? = 0.0,
    sendTitle: Any,
    rateLoading: Boolean = false,
    isVisible: Boolean,
    inputError: Boolean
) = TwoFieldModel(
    senderAmount.orEmpty(),
    receiverAmount.orEmpty(),
    isVisible,
    buildFirstAttributes(R.string.asia_pay_amount_input_write_off_amount, "RUB"),
    buildFirstAttributes(R.string.asia_pay_amount_input_recipient_amount, "UZS"),
    exchangeRate = StateValue.create(
        R.string.asia_pay_amount_input_exchange_rate,
        1,
        exchangeRateValue ?: 0.0
    ),
    sendTitle = sendTitle,
    exchangeRateLoadingVisibility = isVisible && !inputError && rateLoading,
    inputError = inputError,
    senderVisualTransformation = VisualTransformation("RUB"),
    receiverVisualTransformation = VisualTransformation("UZS"),
    fieldStyle = FieldStyle.create(3)
)

// Amount text followed by the currency code in a smaller font.
private fun buildFirstAttributes(title: Int, currency: String, amount: Long = 0L): FieldAttributes {
    // Both callers leave amount at its default, so the labels read "0 RUB" and "0 UZS", with the
    // suffix in the smaller font.
    val builder = StyledText.Builder(amount.toString())
    val styleIndex = builder.pushStyle(SpanStyle(fontSize = 12.sp))
    try {
        builder.append(" $currency")
    } finally {
        builder.pop(styleIndex)
    }
    return FieldAttributes(title, builder.toStyledText())
}
