/*
 * Draws the payment amount input: it pulls theme styles and colors, builds a styled "0 UZS"
 * placeholder and a min–max caption, and hands the value, error flag and a UZS visual
 * transformation to AppInputField, which reports edits through onValueChange.
 */
package uz.myid.android.sdk

import java.util.Locale

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle

import uz.anormobile.retail.R

@Composable
fun PaymentAmountField(
    paymentAmount: PaymentAmount,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val amountStyle = LegacyAppTheme.typography.titleLarge
    val currencyStyle = LegacyAppTheme.typography.bodyMedium
    val textColor = LegacyAppTheme.colors.textPrimary
    val placeholderColor = LegacyAppTheme.colors.textPlaceholder

    val amountSymbol = " UZS"
    // Placeholder shown while the field is empty: "0 UZS"
    val billHumanReadableText = remember {
        // Remembered with no keys, so it is built once when the composable enters composition and
        // does not follow later theme changes.
        buildAnnotatedString {
            withStyle(
                style = amountStyle.copy(
                    color = placeholderColor,
                ).toSpanStyle()
            ) {
                append("0")
            }
            withStyle(currencyStyle.toSpanStyle()) {
                append(amountSymbol)
            }
        }
    }

    // The caption takes min then max as its format arguments.
    val supportTextAmount = UiText.resource(
        R.string.myhome_create_amount_caption,
        paymentAmount.minAmount.formatAmount(), paymentAmount.maxAmount.formatAmount()
    )

    AppInputField(
        modifier = modifier.fillMaxWidth(),
        value = paymentAmount.value,
        onValueChange = onValueChange,
        placeholder = R.string.myhome_create_payment_amount,
        visualTransformation = remember(paymentAmount.isError) {
            UzsAmountTransformation(
                amountStyle,
                currencyStyle,
                textColor,
                paymentAmount.isError,
            )
        },
        bottomText = supportTextAmount,
        isError = paymentAmount.isError,
        keyboardType = KeyboardType.Decimal,
        billHumanReadableText = billHumanReadableText,
    )
}

/**
 * Groups digits with US commas, then turns them into spaces: 1234567 gives "1 234 567", and -5000
 * gives "-5 000".
 */
fun Long.formatAmount(): String =
    String.format(Locale.US, "%,d", this).replace(",", " ")
