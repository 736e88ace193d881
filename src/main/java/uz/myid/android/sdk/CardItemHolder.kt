/*
 * Navigation result that carries a single AbstractCard.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

class CardItemHolder(val card: AbstractCard) : NavResult
