/*
 * Composable phone field with a contact label above it. It shows text with a fixed +998 prefix and
 * a mask, and marks an error when the error state is anything but NoError. Edits, the contact icon
 * and focus changes go to the caller's callbacks, so the caller owns the text and the error state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.Unit
import uz.anormobile.retail.R

@Composable
fun PhoneNumberInput(
    modifier: Modifier = Modifier,
    text: String?,
    contact: String?,
    contactInputErrorState: CreditContactInputError,
    onContactInputChange: (String) -> Unit,
    onContactIconClick: () -> Unit,
    onContactInputFocusChange: (Boolean) -> Unit
) {
    // remember keeps one FocusRequester across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val isContactInvalid = contactInputErrorState != CreditContactInputError.NoError

    Column(modifier = modifier) {
        // A null contact shows an empty label.
        AppText(
            text = contact.orEmpty(),
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            style = appTypography().body,
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )

        InputField(
            text = text.orEmpty(),
            onValueChange = onContactInputChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    if (!focusState.isFocused) onContactInputFocusChange(false)
                }
                .focusRequester(focusRequester),
            errorText = contactInputErrorState.errorMessage(),
            isError = isContactInvalid,
            singleLine = true,
            prefix = "+998",
            mask = PhoneMaskFormatter("+998 ## ### ####"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(onDone = {
                onContactInputFocusChange(true)
                focusManager.clearFocus(false)
            }),
            trailing = TextInputIcon.Custom(
                IconValue(R.drawable.profile),
                true,
                onContactIconClick,
            ),
            clear = text?.takeIf { it.isNotEmpty() }?.let { TextInputIcon.Clear }
        )
    }
}
