/*
 * Compose badge for installment offers: a row on the theme background with small-shape corners,
 * holding optional caption text and an installment icon, both in textPrimary.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun InstallmentBadge(
    modifier: Modifier = Modifier,
    type: BadgeType = BadgeType.FULL,
) {
    // Padding has no start inset, so the first child's own start padding sets the left gap: 4 dp
    // before the text for FULL, 3 dp before the icon otherwise.
    Row(
        modifier = modifier
            .background(
                color = MaterialTheme.colors.background,
                shape = MaterialTheme.shapes.small,
            )
            .padding(start = 0.dp, top = 3.dp, end = 3.dp, bottom = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only FULL shows the text; any other BadgeType renders the icon alone.
        if (type == BadgeType.FULL) {
            StyledText(
                textResValue = R.string.common_installment_text,
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.caption,
                color = MaterialTheme.colors.textPrimary,
            )
        }
        Icon(
            imageVectorValue = ResourceImage(R.drawable.ic_badge_installment),
            modifier = Modifier.padding(start = 3.dp),
            tint = MaterialTheme.colors.textPrimary
        )
    }
}
