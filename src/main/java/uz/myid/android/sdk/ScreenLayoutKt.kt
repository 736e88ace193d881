/*
 * Lays out a full-width page header row, with optional leading and trailing plain icon buttons
 * around the header content. The content takes all width left over between the buttons. Header is
 * a shortcut that puts a back button at the start and then delegates to Footer.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.myid.android.sdk.BackPageHeaderIconButton

@Composable
internal fun Header(
    type: PageHeaderType,
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit
) {
    Footer(
        type = type,
        modifier = modifier,
        leading = BackPageHeaderIconButton(onNavigationClick)
    )
}

@Composable
internal fun Footer(
    type: PageHeaderType,
    modifier: Modifier = Modifier,
    leading: PageHeaderIconButton? = null,
    trailing: PageHeaderIconButton? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leading != null) {
            IconButton(
                icon = leading.icon,
                size = IconButtonSize.Regular,
                style = IconButtonStyle.Plain,
                onClick = leading.onClick
            )
            // The 8 dp gap is added only when the button is present, so without a button the
            // content starts flush at the edge.
            Spacer(Modifier.width(8.dp))
        }

        // Weight 1 makes the content fill the width left after the buttons and spacers, which
        // pushes the trailing button to the end.
        type.render(Modifier.weight(1f))

        if (trailing != null) {
            Spacer(Modifier.width(8.dp))
            IconButton(
                icon = trailing.icon,
                size = IconButtonSize.Regular,
                style = IconButtonStyle.Plain,
                onClick = trailing.onClick
            )
        }
    }
}
