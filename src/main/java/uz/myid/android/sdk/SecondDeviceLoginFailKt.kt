/*
 * Shows the error screen for a failed second-device login, with title, description and error icon
 * from resources, centered horizontally in the calling column with 16 dp padding below and on both
 * sides.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun ColumnScope.secondDeviceLoginFail() {
    ErrorScreen(
        titleRes = R.string.second_device_login_fail_title,
        description = stringResource(R.string.second_device_login_fail_text),
        icon = ResourceIcon(R.drawable.error_circle),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
        style = ErrorScreenStyle.Default
    )
}
