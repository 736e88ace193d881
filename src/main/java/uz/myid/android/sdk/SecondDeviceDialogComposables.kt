/*
 * Draws the button block of a second-device dialog. It picks primary and secondary label resources
 * for the dialog type, then shows a full-width primary button and, for most types, a secondary one
 * below it. Clicks only go to the two callbacks passed in.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogType

@Composable
fun ModifierFactory.showSecondDeviceDialog(
    dialogType: SecondDeviceDialogType,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    // Both labels start unassigned and are set in every when branch. The compiler requires both to
    // be assigned before use, so a new dialog type needs its own branch here.
    @StringRes val primaryButtonTextRes: Int
    @StringRes val secondaryButtonTextRes: Int
    when (dialogType) {
        SecondDeviceDialogType.CLIENT_FACE_CHECK -> {
            primaryButtonTextRes = R.string.common_continue
            secondaryButtonTextRes = R.string.common_back
        }
        SecondDeviceDialogType.NOT_CLIENT_CONFIRM_DEACTIVATE -> {
            primaryButtonTextRes = R.string.second_device_deactivate_primary_button
            secondaryButtonTextRes = R.string.common_cancel
        }
        SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR -> {
            primaryButtonTextRes = R.string.second_device_deactivate_error_button
            secondaryButtonTextRes = R.string.common_cancel
        }
        SecondDeviceDialogType.NOT_CLIENT_NEW_DEVICE_INFO -> {
            primaryButtonTextRes = R.string.second_device_new_device_primary_button
            secondaryButtonTextRes = R.string.second_device_new_device_secondary_button
        }
        SecondDeviceDialogType.CLIENT_LOGIN_FAIL -> {
            primaryButtonTextRes = R.string.second_device_login_fail_button
            secondaryButtonTextRes = R.string.common_cancel
        }
    }
    AppButton(text = primaryButtonTextRes,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        size = ButtonSize.Regular,
        style = ButtonStyle.PrimaryStyle,
        onClick = onPrimaryButtonClick)
    // NOT_CLIENT_DEACTIVATE_ERROR and CLIENT_LOGIN_FAIL show only the primary button, so
    // onSecondaryButtonClick can never fire for them.
    if (dialogType != SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR && dialogType != SecondDeviceDialogType.CLIENT_LOGIN_FAIL) {
        AppButton(text = secondaryButtonTextRes,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            size = ButtonSize.Regular,
            style = ButtonStyle.SecondaryStyle,
            onClick = onSecondaryButtonClick)
    }
}
