/*
 * Draws a full-width column that holds a secondary-colour label above an avatar list item, with 8
 * dp between them.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun WriteOffAccount(
    model: AvatarListItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        StyledText(
            resId = R.string.hermes_write_off_account,
            style = AppTheme.typography.label,
            color = AppTheme.colors.textSecondary,
        )

        // model supplies the item's content, and a tap on the item runs the caller's onClick.
        AvatarListItemWithModel(
            model = model,
            action = onClick,
        )
    }
}
