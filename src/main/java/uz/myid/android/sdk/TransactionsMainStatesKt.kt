/*
 * Holds three stateless composables for the last-recipients area of a transactions screen: an
 * empty message, a failure block with an icon, texts and a refresh button, and a loading spinner
 * with a caption. Each centers its items in a full-width column, and the caller chooses which
 * state to show.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import uz.anormobile.retail.R

@Composable
fun showEmptyRecipients() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth(),
    ) {

        // The 36dp top padding matches the failure icon, so the empty and failure states start at
        // the same height.
        TextBaseline(
            text = R.string.transactions_main_last_recipients_empty_title,
            style = YourTypography.headline,
            modifier = Modifier
                .padding(top = 36.dp)
        )

        TextBaseline(
            text = R.string.transactions_main_last_recipients_empty_subtitle,
            style = YourTypography.label,
            modifier = Modifier
                .padding(top = 8.dp)
        )
    }
}

/**
 * Takes only the refresh callback, so the failure view always shows fixed resource texts.
 */
@Composable
fun showRequestFailure(
    onRefresh: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The icon comes from a drawable resource; the two texts below it are spaced 12dp and then
        // 4dp apart.
        Icon(
            painter = painterResource(id = R.drawable.ic_wifi_off),
            modifier = Modifier
                .padding(top = 36.dp)
        )

        TextBaseline(
            text = R.string.transactions_main_request_failure_title,
            style = YourTypography.bodyBold,
            modifier = Modifier
                .padding(top = 12.dp)
        )

        TextBaseline(
            text = R.string.transactions_main_request_failure_subtitle,
            style = YourTypography.body,
            modifier = Modifier
                .padding(top = 4.dp)
        )

        // Each tap calls onRefresh; this composable keeps no retry state, so any retry is left to
        // the caller.
        ButtonMaker(
            text = R.string.transactions_main_request_refresh,
            sizeToken = SizeToken.WhiteStyleHolder,
            style = ButtonStyle.WhiteStyle,
            modifier = Modifier
                .padding(top = 16.dp),
            onClick = { onRefresh() },
        )
    }
}

@Composable
fun showLoading() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Padding is applied before size(24.dp), so the 16dp vertical padding sits outside the 24dp
        // box and leaves the ring its full height.
        CircularProgressIndicator(
            color = LegacyAppTheme.colors.primary,
            strokeWidth = 2.dp,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .size(24.dp),
        )
        // Sits 12dp below the spinner's 16dp bottom padding, so 28dp separates the ring from the
        // caption.
        TextBaseline(
            text = R.string.transactions_main_request_loading_title,
            style = YourTypography.body,
            modifier = Modifier
                .padding(top = 12.dp)
        )
    }
}
