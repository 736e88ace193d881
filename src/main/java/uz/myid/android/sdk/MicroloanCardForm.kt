/*
 * Renders a column with a card-number field and an expiry field, separated by 24 dp. Each field
 * shows its value and error from state and sends edits and icon clicks to onIntent through wrapper
 * callbacks.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun MicroloanCardForm(
    state: StateHolder9,
    modifier: Modifier = Modifier,
    onIntent: (Any) -> Unit
) {
    Column(modifier = modifier) {
        // Each wrapper is remembered with onIntent as the key, so it stays the same across
        // recompositions until onIntent changes. A non-null cardNumberError both flags the field
        // and appears as its supporting text. The mask groups 16 digits in fours.
        InputField(
            value = state.cardNumber,
            onValueChange = remember(onIntent) { CardNumberChanged(onIntent) },
            label = R.string.microloan_add_card_card_number,
            placeholder = R.string.microloan_add_card_number_hint,
            trailingIcon = TrailingIconButton(
                value = IconValue(R.drawable.scan),
                enabled = true,
                onClick = remember(onIntent) { CallbackInvoker(onIntent) }
            ),
            isError = state.cardNumberError != null,
            supportingText = state.cardNumberError,
            keyboardOptions = KeyboardOptions(3, 6, 115),
            visualTransformation = MaskFormatter("#### #### #### ####")
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The expiry field follows the same wrapper and error pattern. Its mask shows four digits
        // as two pairs split by a slash.
        InputField(
            value = state.expiry,
            onValueChange = remember(onIntent) { ExpiryChanged(onIntent) },
            label = R.string.microloan_add_card_expiration_date,
            placeholder = R.string.microloan_add_card_expiration_hint,
            isError = state.expiryError != null,
            supportingText = state.expiryError,
            keyboardOptions = KeyboardOptions(3, 7, 115),
            visualTransformation = MaskFormatter("##/##")
        )
    }
}
