/*
 * Returns a lazy-list item that shows the state's header text in a full-width, padded row, using
 * the app's title style and primary colour.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Header text shown as a single item of a lazy list.
fun textItemContent(state: ContentState): @Composable LazyItemScope.() -> Unit = {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 28.dp, bottom = 16.dp)) {
        // A missing header or header text renders as an empty string, so the padded row still
        // takes space.
        AppText(
            text = state.header?.text.orEmpty(),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
    }
}
