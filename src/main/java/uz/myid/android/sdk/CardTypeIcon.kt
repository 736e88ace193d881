/*
 * Composable showing a card type's name as text in a clickable box that is full-width, 48dp tall
 * and has rounded corners.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import uz.anornank.feature.main.add.card.type.dataSource.model.CardTypeModel

@Composable
fun CardTypeIcon(cardType: CardTypeModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The positional arguments are contentAlignment CenterStart, which places the text at the left
    // and vertically centred, and propagateMinConstraints false, which lets the text keep its own
    // size.
    Box(
        modifier
            .fillMaxWidth(1f)
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        Alignment.CenterStart,
        false
    ) {
        // There is only 4dp of horizontal padding, so the text sits close to the box edge.
        StyledText(
            cardType.cardType,
            Modifier.padding(horizontal = 4.dp),
            appTypography.body
        )
    }
}
