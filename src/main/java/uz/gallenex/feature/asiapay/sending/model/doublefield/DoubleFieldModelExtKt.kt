/*
 * Builds the two-field amount input model, with RUB to be sent and UZS to be received, plus limit
 * captions, error text and an exchange rate line. buildDoubleFieldModel is the entry point and
 * uses buildPlaceHolder and buildFirstAttributes for each field's caption. formatCurrency is
 * shared with the other model builders to group digits with spaces.
 */
@file:JvmName("DoubleFieldModelExtKt")

package uz.gallenex.feature.asiapay.sending.model.doublefield

import java.text.NumberFormat

import uz.anormobile.retail.R
import uz.myid.android.sdk.AnnotatedString
import uz.myid.android.sdk.KeyboardOptions
import uz.myid.android.sdk.ObjectWrapper
import uz.myid.android.sdk.ObjectWrapper.Companion.wrap
import uz.myid.android.sdk.OptionalValue
import uz.myid.android.sdk.SpanStyle
import uz.myid.android.sdk.TextFieldModel2
import uz.myid.android.sdk.VisualTransformation
import uz.myid.android.sdk.sp
import uz.myid.android.sdk.withStyle

/**
 * Null values become empty fields. The first field is editable only when conversion is enabled.
 * The second is highlighted only when conversion is enabled, the transfer is not restricted and
 * the rate is low, so a restriction highlights just the first field.
 */
internal fun buildDoubleFieldModel(
    senderValue: String?,
    recipientValue: String?,
    senderCurrencyLimit: Long?,
    recipientCurrencyLimit: Long?,
    errorText: ObjectWrapper?,
    exchangeRate: Double,
    isLowRate: Boolean = false,
    isAmountConversionEnabled: Boolean,
    isRestricted: Boolean,
) = TextFieldModel2(
    firstValue = senderValue.orEmpty(),
    secondValue = recipientValue.orEmpty(),
    isFirstAmountTextFieldEnabled = isAmountConversionEnabled,
    isFirstAmountTextFieldHighlighted = isRestricted,
    isSecondAmountTextFieldHighlighted = isAmountConversionEnabled && !isRestricted && isLowRate,
    firstAmountTextFieldTransformation = VisualTransformation("RUB"),
    secondAmountTextFieldTransformation = VisualTransformation("UZS"),
    firstAttributeTitle = R.string.asia_pay_amount_input_write_off_amount.buildFirstAttributes(
        currencyCode = "RUB",
        attributeValue = senderCurrencyLimit.buildPlaceHolder(currencyCode = "RUB")
    ),
    secondAttributeTitle = R.string.asia_pay_amount_input_recipient_amount.buildFirstAttributes(
        currencyCode = "UZS",
        attributeValue = recipientCurrencyLimit.buildPlaceHolder(currencyCode = "UZS")
    ),
    errorText = errorText,
    // The exchange rate line is shown only for a positive rate.
    exchangeRateText = if (exchangeRate > 0) ObjectWrapper(
        R.string.asia_pay_amount_input_exchange_rate.wrap(
            1,
            exchangeRate
        )
    ) else null,
    keyboardOptions = KeyboardOptions.createAmountKeyboardOptions(3),
)

/**
 * Returns null for a missing limit, which makes buildFirstAttributes show its default value
 * instead.
 */
private fun Long?.buildPlaceHolder(currencyCode: String): ObjectWrapper? = this?.let {
    ObjectWrapper(R.string.asia_pay_to_place_holder.wrap(it.formatCurrency(), currencyCode))
}

// Without a limit placeholder the attribute falls back to "0" followed by the currency code in small text.
private fun Int.buildFirstAttributes(currencyCode: String, attributeValue: ObjectWrapper? = null) =
    AnnotatedString.Builder("0").apply {
        withStyle(style = SpanStyle(fontSize = 12.sp)) {
            append(" $currencyCode")
        }
    }.toAnnotatedString().let {
        // value1 wraps the receiver string resource as the title. value2 is the limit placeholder
        // when one is given, otherwise the styled default built above.
        OptionalValue(
            value1 = ObjectWrapper(this),
            value2 = attributeValue ?: ObjectWrapper(it)
        )
    }

/**
 * Groups digits using the default locale's number format, then swaps commas for spaces: 1234567
 * gives "1,234,567" and then "1 234 567". Separators other than commas are left unchanged.
 */
internal fun Long.formatCurrency(): String =
    NumberFormat.getNumberInstance().format(this).replace(",", " ")
