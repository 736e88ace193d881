/*
 * Builds a composable block that shows an error icon above the error text, both centred in a
 * full-width column with 16 dp side padding. The state is read inside the lambda, so each
 * composition picks up the current message.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.myid.android.sdk.AmountInputImageSource as ImageSource

/**
 * Error content: the error icon above the error message, both centred horizontally.
 */
fun errorMessageContent(errorState: State<ErrorState>): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The icon comes from an app drawable resource wrapped in the image source type.
        AppImage(
            ImageSource(uz.anormobile.retail.R.drawable.error_circle),
            Modifier.align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A null message renders as an empty string, so the icon and the spacing stay in place.
        AppText(
            errorState.value.message ?: "",
            Modifier.align(Alignment.CenterHorizontally),
            AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
