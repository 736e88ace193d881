/*
 * Draws a loading state as a column holding a small primary-coloured spinner with the loading
 * title text 12 dp beneath it. Both are centred horizontally across the full width. The 88 dp top
 * padding on the spinner, not the arrangement, sets how far down the pair sits.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun LoadingScreen() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.padding(top = 88.dp).size(24.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp
        )
        StyledText(
            modifier = Modifier.padding(top = 12.dp),
            text = R.string.transactions_main_request_loading_title,
            style = (LocalAppTypography.current as AnorTypography).bodyLarge
        )
    }
}
