/*
 * Exposes a mutable card list as a CardModel, editable in place.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

class CardListHolder(
    val cards: MutableList<AbstractCard>
) : CardModel
