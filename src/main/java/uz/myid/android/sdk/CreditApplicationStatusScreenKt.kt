/*
 * Renders a credit application's registration status as a vertical stack: an optional compact
 * banner first, then a card of table rows, then a step list set apart by extra top spacing.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditApplicationRegistrationStatusModel

@Composable
fun RegistrationStatusContent(
    model: CreditApplicationRegistrationStatusModel,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The banner is skipped when bannerModel is null, so the card then sits at the top of the
        // column.
        model.bannerModel?.let {
            ImageWithActions(
                image = it.image,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 1.dp),
                text = it.title,
                payload = it.payload,
                style = BannerStyle.Compact
            )
        }
        // Table rows are drawn on a clipped, themed background card
        Column(
            modifier = Modifier
                .clip(AppTheme.shapes.small)
                .background(AppTheme.colors.surfaceSecondary, RectangleShape)
                .padding(16.dp)
        ) {
            // Rows are drawn in list order, one TableText per entry; an empty list leaves only the
            // padded, empty card.
            model.tableRows.forEach {
                TableText(tableRow = it)
            }
        }
        // Steps gets the list as it is; its 32 dp top padding keeps it clear of the card above.
        Steps(
            steps = model.stepItemModelList,
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(horizontal = 8.dp)
        )
    }
}
