/*
 * Draws a full-width, horizontally centred column for a failed request: a wifi-off icon, a title,
 * a subtitle and a refresh button. The caller supplies onRefresh, which the button calls on each
 * click. The text styles come from LocalAppTypography, so they follow whatever typography the
 * surrounding composition provides.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun RequestFailureContent(
    onRefresh: () -> Unit,
) {
    // Only the top paddings space the items: 36, 12, 4 and 16 dp, and the column adds no gaps of
    // its own.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppIcon(
            painter = painterResource(id = R.drawable.ic_wifi_off),
            modifier = Modifier.padding(top = 36.dp),
        )
        AppText(
            textRes = R.string.transactions_main_request_failure_title,
            modifier = Modifier.padding(top = 12.dp),
            style = LocalAppTypography.current.title,
        )
        AppText(
            textRes = R.string.transactions_main_request_failure_subtitle,
            modifier = Modifier.padding(top = 4.dp),
            style = LocalAppTypography.current.subtitle,
        )
        // This is a Secondary, Medium button. The lambda calls onRefresh at click time instead of
        // passing the reference on.
        AppButton(
            textRes = R.string.transactions_main_request_refresh,
            modifier = Modifier.padding(top = 16.dp),
            style = ButtonStyle.Secondary,
            size = ButtonSize.Medium,
            onClick = { onRefresh() },
        )
    }
}
