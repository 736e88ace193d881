/*
 * Composable that draws a section title with the theme's header style and header color.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SectionHeader(header: String, modifier: Modifier = Modifier) {
    // The 12dp vertical padding comes first and the caller's modifier is chained after it, so
    // caller padding adds to it rather than replacing it.
    StyledText(
        text = header,
        modifier = Modifier
            .padding(vertical = 12.dp)
            .then(modifier),
        style = AppTheme.typography.header,
        color = AppTheme.colors.headerText
    )
}
