package uz.gallenex.feature.mycards.ui.model

import uz.gallenex.common.card.manager.base.AbstractCard

/**
 * A card of the "my cards" list: the card, and the code of the filter that refuses it (null when the
 * card may be chosen).
 */
data class CardItem(
    val card: AbstractCard,
    val rejectionCode: Int? = null,
)
