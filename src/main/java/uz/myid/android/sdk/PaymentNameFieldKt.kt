/*
 * Wraps the shared input field for a payment name, showing its value, error flag and error text,
 * forwarding edits to onValueChange and clear-icon taps to onClearClick; it keeps no state, so the
 * caller must pass back the updated PaymentName.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

@Composable
fun PaymentNameField(
    paymentName: PaymentName,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    InputFieldContent(
        value = paymentName.value,
        onValueChanged = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholderRes = R.string.myhome_create_payment_name,
        trailingIconButton = TextFieldIcons.TrailingIconButton(
            onClick = onClearClick,
            value = IconValue(R.drawable.clear),
            enabled = true,
        ),
        hasError = paymentName.hasError,
        errorText = paymentName.errorText,
    )
}
