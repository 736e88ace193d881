/*
 * Draws one horizontal row with a 24dp tinted icon, a 4dp gap and a body-style title, vertically
 * centred on a coloured background. The background, icon and text colours all come from the
 * options, which default to SnackbarOptions.Default.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
internal fun IconTitleRow(
    title: Any,
    icon: IconValue,
    modifier: Modifier = Modifier,
    options: SnackbarOptions = SnackbarOptions.Default
) {
    // Clip comes before background, so the rectangular fill is cut to the theme's medium shape;
    // padding comes after, so the fill also covers the 24dp by 12dp inset.
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.medium)
            .background(color = options.backgroundColor, shape = RectangleShapes.rectangle)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            modifier = Modifier.size(24.dp),
            tint = options.iconColor
        )

        Spacer(modifier = Modifier.width(4.dp))

        AppText(
            text = title,
            style = AppTheme.typography.body,
            color = options.textColor
        )
    }
}
