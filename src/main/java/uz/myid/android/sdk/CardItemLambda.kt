/*
 * Renders the card at a given lazy-list index through CardItemView, with a full-width,
 * 1dp-top-padded modifier and a click action bound to that card.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.mycards.ui.model.CardItem

internal class CardItemLambda(
    val cardItems: List<CardItem>,
    val onCardClick: Function1<CardItem, Unit>
) : ComposableItemsFunction {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = cardItems[index]
        val modifier = Modifier.padding(top = 1.dp).fillMaxWidth(1.0f)
        // Keyed on the callback and the item, so the same action object is reused across
        // recompositions until either of them changes.
        val clickAction = remember(onCardClick, item) {
            CardItemClickAction(onCardClick, item)
        }
        CardItemView(item, modifier, clickAction)
    }
}
