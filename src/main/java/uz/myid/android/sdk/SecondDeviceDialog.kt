/*
 * Renders the second-device sheet for each SecondDeviceDialogType. One when picks the title and
 * text, and a second when picks the two button labels. A column then shows them, with the primary
 * button always and the outlined secondary button for three of the five types. The caller decides
 * what each click does; the sheet keeps no state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogType

/**
 * The second-device sheet: a title, a text and the buttons of its type. The error and login-fail
 * sheets have only the primary button.
 */
@Composable
fun SecondDeviceDialog(
    secondDeviceDialogType: SecondDeviceDialogType,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) {
    // This when and the next one are expressions over the type, so both must cover every value. A
    // new type does not compile until it has a title, a text and two button labels.
    val (title, text) = when (secondDeviceDialogType) {
        SecondDeviceDialogType.NOT_CLIENT_NEW_DEVICE_INFO -> R.string.second_device_new_device_title to R.string.second_device_new_device_text
        SecondDeviceDialogType.NOT_CLIENT_CONFIRM_DEACTIVATE -> R.string.second_device_deactivate_title to R.string.second_device_deactivate_text
        SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR -> R.string.second_device_deactivate_error_title to R.string.second_device_deactivate_error_text
        SecondDeviceDialogType.CLIENT_FACE_CHECK -> R.string.second_device_face_check_title to R.string.second_device_face_check_text
        SecondDeviceDialogType.CLIENT_LOGIN_FAIL -> R.string.second_device_login_fail_title to R.string.second_device_login_fail_text
    }
    val (primary, secondary) = when (secondDeviceDialogType) {
        // Only the face check pairs continue with back; the other types use cancel or a label of
        // their own as the secondary.
        SecondDeviceDialogType.CLIENT_FACE_CHECK -> R.string.common_continue to R.string.common_back
        SecondDeviceDialogType.NOT_CLIENT_CONFIRM_DEACTIVATE -> R.string.second_device_deactivate_primary_button to R.string.common_cancel
        SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR -> R.string.second_device_deactivate_error_button to R.string.common_cancel
        SecondDeviceDialogType.NOT_CLIENT_NEW_DEVICE_INFO -> R.string.second_device_new_device_primary_button to R.string.second_device_new_device_secondary_button
        SecondDeviceDialogType.CLIENT_LOGIN_FAIL -> R.string.second_device_login_fail_button to R.string.common_cancel
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(text), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.bodyMedium)
        // The primary button is shown for every type and fills the width below a 12 dp gap.
        Button(onClick = onPrimaryButtonClick, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
            Text(stringResource(primary))
        }
        // The deactivate error and the login failure show no second button. Their secondary label
        // is resolved but not shown, and onSecondaryButtonClick never fires for them.
        if (secondDeviceDialogType != SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR &&
            secondDeviceDialogType != SecondDeviceDialogType.CLIENT_LOGIN_FAIL
        ) {
            OutlinedButton(onClick = onSecondaryButtonClick, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Text(stringResource(secondary))
            }
        }
    }
}
