package uz.myid.android.sdk

import android.content.res.Resources
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** What the cards list grid (RecyclerCardAdapter) tells its page: taps and drags of its cards. */
interface CardActionsListener {
    fun onItemClick(card: Card)
    /** The merged click dispatchers' name for a tap on a card. */
    fun onCardClick(card: Card) = onItemClick(card)
    /** The card [fromCard] was dragged onto [toCard]. */
    fun onCardMoved(fromCard: Card, toCard: Card)
    /** The drag of [card] ended over the row at [position]. */
    fun onCardDropped(position: Int, card: Card)
    fun onCardSwiped(direction: Int, card: Card)
}

/** A card's balance with its currency, as the card rows show it. */
fun AmountFormatter.formatAmount(amount: Amount): SpannableString = amount.formatAmount()

fun formatAmount(amount: Amount): SpannableString = amount.formatAmount()

/** The installment card's balance, always in sums. */
typealias BalanceFormatter = AmountFormatter

typealias LogService = Logger

val Logger.compositeLogger: Logger.CompositeTree get() = composite

fun ColorResolver.resolveColor(resources: Resources, @ColorRes colorRes: Int): Int =
    ResourcesCompat.getColor(resources, colorRes, null)

/** A card's BIN is often unknown; an unknown BIN starts with nothing. */
fun StringUtils.startsWith(text: String?, prefix: String, ignoreCase: Boolean = false): Boolean =
    text != null && startsWith(text, prefix, ignoreCase)
