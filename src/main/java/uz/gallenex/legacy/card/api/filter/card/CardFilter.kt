/*
 * Parcelable card predicate whose filters can be combined: and builds a filter that passes only
 * when both sides pass, and ReverseFilter negates another filter.
 */
package uz.gallenex.legacy.card.api.filter.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.myid.android.sdk.CardPredicate

interface CardFilter : CardPredicate, Parcelable {
    override fun invoke(card: AbstractCard): Boolean

    infix fun and(filter: CardFilter): CardFilter = HiddenFilter(this, filter)

    @Parcelize
    class HiddenFilter(
        val left: CardFilter,
        val right: CardFilter,
    ) : CardFilter {
        // The left filter runs first, and the right one is skipped when the left rejects the card,
        // because && short-circuits.
        override fun invoke(card: AbstractCard): Boolean = left(card) && right(card)
    }

    @Parcelize
    data class ReverseFilter(val original: CardFilter) : CardFilter {
        override fun invoke(card: AbstractCard): Boolean = !original(card)

        /**
         * Equal only to another ReverseFilter that wraps an equal filter.
         */
        override fun equals(p0: Any?): Boolean {
            return when (p0) {
                is ReverseFilter -> original == p0.original
                else -> false
            }
        }
    }
}
