/*
 * Composable that shows text on the theme's background color inside a cornerShape(8) outline, with
 * 12 dp horizontal and 2 dp vertical padding.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TextRow(text: Any, modifier: Modifier = Modifier) {
    StyledText(
        text,
        modifier
            .background(
                color = AppTheme.colors().backgroundColor,
                shape = cornerShape(8)
            )
            .padding(horizontal = 12.dp, vertical = 2.dp)
    )
}
