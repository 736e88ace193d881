/*
 * Wraps ClearableTextField2 for numeric amount entry, deriving everything from an
 * AmountInputState. Icons, supporting text and the placeholder are chosen from the state's flags,
 * while the callbacks are passed straight through.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun ClearableTextField(
    model: AmountInputState,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = {},
    onClearClick: () -> Unit = {},
    onIconClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    topPadding: Dp = 24.dp,
) {
    ClearableTextField2(
        value = model.amount,
        modifier = modifier.padding(
            top = topPadding
        ),
        onValueChange = onValueChange,
        enabled = model.isEnabled,
        keyboardType = KeyboardType.Number,
        label = model.label,
        placeholderText = model.placeholderText?.run {
            buildAnnotatedString {
                // The placeholder itself stays unstyled; only the currency suffix gets the span style
                append(this@run)
                val spanStyle = SpanStyle(
                    fontSize = model.fontSize
                )
                withStyle(spanStyle) {
                    append(" ${model.currency}")
                }
            }
        },
        primaryIcon = if(model.isPrimaryIconVisible && model.isEnabled){
            TrailingIconButton(
                onClick = onIconClick,
                icon = IconValue(
                    drawableRes = R.drawable.magnet
                ),
                showSlash = true,
            )
        } else null,
        secondaryIcon = if (model.amount.isNotEmpty() && model.isEnabled) {
            TrailingIconButton(
                onClick = onClearClick,
                icon = IconValue(
                    drawableRes = R.drawable.clear
                ),
                showSlash = true,
            )
        } else null,
        supportingText = if (model.isError && model.errorMessage != null) {
            model.errorMessage
        } else {
            model.caption
        },
        isError = model.isError,
        visualTransformation = AmountTransformation(
            symbol = model.currency
        ),
        onCloseClick = onDismiss,
        cashback = model.cashback,
    )
}
