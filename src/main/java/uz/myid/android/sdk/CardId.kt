package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard

/**
 * What a "my cards" list reports about a card (CardItemClickAction): the card chosen.
 */
sealed interface CardId {
    data class Selected(val card: AbstractCard) : CardId
}
