/*
 * Draws the failed-request state as a full-width, horizontally centred column: a wifi-off icon, a
 * title, a subtitle and a compact secondary refresh button. The caller supplies onRefresh, and the
 * column itself keeps no state, so whether a retry happens depends only on that callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun showNoConnection(onRefresh: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_wifi_off),
            modifier = Modifier.padding(top = 36.dp)
        )

        CommonText(
            text = R.string.transactions_main_request_failure_title,
            modifier = Modifier.padding(top = 12.dp),
            style = LocalAppTypography.current.title
        )

        CommonText(
            text = R.string.transactions_main_request_failure_subtitle,
            modifier = Modifier.padding(top = 4.dp),
            style = LocalAppTypography.current.subtitle
        )

        // The click lambda calls onRefresh when the button is tapped, so the caller's callback
        // runs once for each tap.
        ButtonMaker(
            text = R.string.transactions_main_request_refresh,
            modifier = Modifier.padding(top = 16.dp),
            color = ButtonStyles.Secondary,
            style = ButtonStyle.Compact,
            onClick = { onRefresh() }
        )
    }
}
