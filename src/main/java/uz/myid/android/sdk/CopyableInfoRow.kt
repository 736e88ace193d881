/*
 * Shows one line of text with a small copy icon in a rounded, tinted row. When the row is tapped
 * and clickEnable is true, it hands the model's text to onClick as a String.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
internal fun CopyableInfoRow(
    info: Model<String>,
    backgroundColor: Color,
    clickEnable: Boolean,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
) {
    // Computed outside the Row so the click lambda captures this composition's text.
    val stringText = info.bindModelText().toString()

    // Clipping before background and clickable keeps the tint and the touch feedback inside the
    // rounded corners. Padding after clickable makes the padded area tappable too.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(
                enabled = clickEnable,
                onClick = { onClick(stringText) },
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Long text is cut with an ellipsis on screen, but onClick still receives the full string.
        StyledText(
            info,
            color = LocalColorScheme.current.textColor,
            style = appTypography.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Spacer(Modifier.width(4.dp))

        Icon(
            image = ImageData(R.drawable.icon_copy),
            modifier = Modifier.size(16.dp),
        )
    }
}
