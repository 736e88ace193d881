/*
 * Composable that stacks a title over a subtitle in a full-width column, centered horizontally and
 * aligned to the top. The two texts use the theme's headingXLarge and bodyMedium styles.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TitleWithSubtitle(title: Any, subtitle: Any) {
    val verticalArrangement = Arrangement.Top
    val horizontalAlignment = Alignment.CenterHorizontally
    Column(
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The title has 36 dp of top padding, and the subtitle below it has only 8 dp, so the pair
        // reads as one block.
        StyledText(
            text = title,
            style = LocalAppTypography.current.headingXLarge,
            modifier = Modifier.padding(top = 36.dp)
        )
        StyledText(
            text = subtitle,
            style = LocalAppTypography.current.bodyMedium,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
