/*
 * Static helpers, callable from Java, that wrap card filters in CardFilter.HiddenFilter or
 * CardFilter.ReverseFilter.
 */
package uz.gallenex.common.card.manager.filter.card

object CardFilters {
    @JvmStatic
    fun and(one: CardFilter, other: CardFilter): CardFilter {
        return CardFilter.HiddenFilter(one, other)
    }

    @JvmStatic
    fun reverse(filter: CardFilter): CardFilter {
        return CardFilter.ReverseFilter(filter)
    }
}
