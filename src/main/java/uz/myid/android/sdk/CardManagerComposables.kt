/*
 * Draws an 80dp-high row that acts as an add-card button. It shows a plus icon and then an
 * accent-coloured label, on the surface colour with the theme's medium shape. A tap anywhere on
 * the row calls onClick, which does nothing by default.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun AddCardButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // Background and clickable come before padding, so the ripple and the tap area cover the whole
    // row including the 16dp by 8dp insets, while only the content is inset. The interaction
    // source is remembered so the same one is kept across recompositions.
    Row(
        modifier = modifier
            .height(80.dp)
            .background(
                color = appColors().surface,
                shape = MaterialTheme.shapes.medium
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = appColors().ripple),
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            AppIcon(
                painter = painterResource(id = R.drawable.icon_plus_avatar),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .align(Alignment.CenterVertically)
                    .size(48.dp, 32.dp)
            )

            StyledText(text = R.string.card_manager_add_card,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = appTypography
                    .body,
                color = appColors().textAccent
            )
        }
    )
}
