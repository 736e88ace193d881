/*
 * Renders an amount entry field in which typed text reaches the caller only when every character
 * is a digit. The shown value passes through a number transformation with a "UZS" suffix. When a
 * limit model is given, the supporting line shows its formatted minimum and maximum; otherwise it
 * shows a placeholder. The placeholder is built first, with a smaller style opened around the
 * suffix and closed again before build.
 */
package uz.myid.android.sdk

import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import uz.gallenex.feature.hermes.sending.input.model.UserLimitModel
import uz.anormobile.retail.R

@Composable
public fun AmountField(
    amount: String,
    error: UiText? = null,
    userLimit: UserLimitModel? = null,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // "0" followed by a smaller " UZS"
    val placeholderBuilder = StyledString.Builder("0")
    // pop needs the index returned here so that it closes exactly this style, and the finally
    // block keeps the style from staying open if append throws.
    val styleIndex = placeholderBuilder.pushStyle(SpanStyle(fontSize = 12.sp))
    try {
        placeholderBuilder.append(" UZS")
    } finally {
        placeholderBuilder.pop(styleIndex)
    }
    val placeholder = placeholderBuilder.build()
    AppTextField(
        value = amount,
        onValueChange = { if (TextUtils.isDigitsOnly(it)) onChange(it) },
        modifier = modifier.fillMaxWidth(),
        label = R.string.transfer_amount,
        supportingText = userLimit?.let {
            // Both bounds go through AmountFormatter before they are placed into the string
            // resource.
            UiText.of(
                R.string.mobile_payment_min_max_pay_amount,
                AmountFormatter.format(userLimit.minAmount),
                AmountFormatter.format(userLimit.maxAmount),
            )
        } ?: UiText(placeholder),
        error = error,
        isError = error != null,
        visualTransformation = NumberVisualTransformation("UZS"),
        style = FieldStyle(3, 7, 115)
    )
}
