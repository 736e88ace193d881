/*
 * Shows an auto-pay block: a title between 12dp and 4dp spacers, then one card row. When no card
 * is given, a placeholder row stands in. Taps that should open card selection send
 * AutoPayIntent.SelectCard to onIntent.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ModifierFactory.AutoPayContent(
    autoPayData: UiItem.ButtonItem,
    card: CardItem?,
    onIntent: (AutoPayIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    SpacerBox(Modifier.height(12.dp))

    StyledText(
        text = autoPayData.title,
        textStyle = getAnorTypography().bodyMedium
    )

    SpacerBox(Modifier.height(4.dp))

    // With no card, a placeholder built at index 0 in the choose-card state is shown. Only its
    // image tap opens selection, its row click does nothing, and it fills the width instead of
    // taking the caller's modifier.
    if (card == null) {
        cardItem(
            card = CardItem.Factory.create(
                index = 0,
                cardState = CardListState.ChooseCardState,
                cardStyle = CardStyle.Placeholder
            ),
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
            imageClickListener = {
                onIntent(AutoPayIntent.SelectCard)
            }
        )
    } else {
        // A real card sends SelectCard from both the row and its image, and only here is the
        // caller's modifier applied.
        cardItem(
            card = card,
            onClick = {
                onIntent(AutoPayIntent.SelectCard)
            },
            modifier = modifier,
            imageClickListener = {
                onIntent(AutoPayIntent.SelectCard)
            }
        )
    }
}
