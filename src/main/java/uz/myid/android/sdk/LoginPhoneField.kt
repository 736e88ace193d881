package uz.myid.android.sdk

import androidx.compose.runtime.Composable

/**
 * The login screen's phone field: the contacts icon calls [onActionCallButton], the clear icon
 * empties the number.
 */
@Composable
fun LoginPhoneField(
    state: AuthLoginState,
    onValueChanged: (String) -> Unit,
    onActionCallButton: () -> Unit,
) {
    PhoneInputField(
        phoneNumber = state.phoneNumber,
        onPhoneNumberChange = onValueChanged,
        onLeadingClick = onActionCallButton,
        onClearClick = { onValueChanged("") },
        enabled = true,
    )
}
