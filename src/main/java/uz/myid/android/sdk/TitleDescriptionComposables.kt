/*
 * Draws a title stacked above a description, both in the primary text color, with different
 * typography styles.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TitleWithDescription(
    title: Any,
    description: Any,
    modifier: Modifier = Modifier) {
    // The modifier applies to the outer column only, not to either text.
    Column(modifier = modifier) {
        StyledText(
            title,
            style = appTypography().titleStyle,
            color = appColors().textPrimary
        )
        StyledText(
            description,
            style = appTypography().bodyStyle,
            color = appColors().textPrimary
        )
    }
}
