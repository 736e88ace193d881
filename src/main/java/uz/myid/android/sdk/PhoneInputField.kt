/*
 * Renders a phone input with a fixed +998 prefix. The caller owns the digit string and receives
 * every edit through onPhoneNumberChange, while the field masks the digits as ## ### ## ## and
 * builds its placeholder from what was typed. The leading icon always calls onLeadingClick, and a
 * clear icon appears only while the text is not blank.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun PhoneInputField(
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onLeadingClick: () -> Unit = { },
    onClearClick: () -> Unit = { },
    onFocusChange: (Boolean) -> Unit = { _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val fieldModifier = modifier
        .fillMaxWidth()
        .onFocusChanged { onFocusChange(it.isFocused) }
        .focusRequester(focusRequester)
    val inputValue = phoneNumber
    // Splits exactly nine digits into groups of 2, 3, 2 and 2. Input containing any non-digit does
    // not match, so replace returns it unchanged.
    val regex = Regex("(\\d{2})(\\d{3})(\\d{2})(\\d{2})")
    // Pads the number with zeros so the placeholder shows the full formatted mask
    val paddedPhone = phoneNumber + "0".repeat((9 - inputValue.length).coerceAtLeast(0))
    // For example, "901" pads to "901000000" and becomes "90 100 00 00". More than nine characters
    // gets no padding and fails this length check, so the raw input is used instead.
    val result = if (paddedPhone.length == 9) {
        regex.replace(
            input = paddedPhone,
            replacement = "$1 $2 $3 $4"
        )
    } else {
        inputValue
    }
    // This is read during composition because the onDone lambda is not composable and cannot read
    // composition locals. Pressing Done clears focus without forcing it.
    val focusManager = LocalFocusManager.current

    OutlinedTextField(
        value = inputValue,
        onValueChange = onPhoneNumberChange,
        modifier = fieldModifier,
        minHeight = 80.dp,
        isError = false,
        errorMessage = null,
        placeholder = result,
        leadingIcon = TextInputIcon.Custom(
            value = IconValue(R.drawable.users_x),
            enabled = true,
            onClick = onLeadingClick,
        ),
        trailingIcon = if (inputValue.isNotBlank()) TextInputIcon.Custom(
            value = IconValue(R.drawable.clear),
            enabled = true,
            onClick = onClearClick,
        ) else null,
        enabled = enabled,
        readOnly = readOnly,
        visualTransformation = MaskFormatter("## ### ## ##"),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) }),
        shape = appShapes().small,
        horizontalPadding = 16.dp,
        prefix = "+998 ",
    )
}
