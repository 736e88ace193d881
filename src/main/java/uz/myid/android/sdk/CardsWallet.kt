/*
 * Draws a wallet card: the currency text sits top-start and the card icon bottom-end inside one
 * box, both tinted with the theme's primary text colour. Equality and hashing use the same two
 * fields, so equal objects hash alike.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CardsWallet(
    val currency: TextValue,
    val cardIcon: ImageInfo,
) : DrawStyle() {

    @Composable
    override fun Render(modifier: Modifier, size: ComponentSize) {
        Box(
            modifier = modifier,
            contentAlignment = Alignments.topStart,
        ) {
            ModelText(
                text = currency,
                modifier = Modifier.align(Alignments.topStart),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
            // The icon is sized from the caller's size argument, not fixed here.
            Icon(
                painter = cardIcon,
                modifier = h.j(Modifier, size.iconSize).align(Alignments.bottomEnd),
                tint = Color2(AppTheme.colors.textPrimary),
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps a subclass from ever equalling a CardsWallet.
        if (javaClass != other?.javaClass) return false
        other as CardsWallet
        return currency == other.currency && cardIcon == other.cardIcon
    }

    override fun hashCode(): Int {
        return cardIcon.hashCode() + currency.hashCode() * 31
    }

    override fun toString(): String {
        return "CardsWallet(currency=$currency cardIcon=$cardIcon)"
    }
}
