/*
 * Appends one lazy-list item holding a 16dp spacer and a full-width large add-card button, whose
 * click passes CardsAction.AddCard to onAddCard.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

fun LazyListScope.AddCardItem(
    onAddCard: (CardsAction) -> Unit
) {
    // The spacer and the button share one item, so they always appear together.
    item {
        Spacer(Modifier.height(16.dp))
        ActionButton(
            title = R.string.installment_select_card_add_new_card,
            textColorStyle = ButtonColors.WhiteStyle,
            icon = IconValue(R.drawable.retail_ic_circle_plus),
            modifier = Modifier.fillMaxWidth(),
            size = SizeToken.LargeSize,
            onClick = { onAddCard.invoke(CardsAction.AddCard) },
        )
    }
}
