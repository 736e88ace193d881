package uz.gallenex.legacy.card.api.filter.card

object CardFilterFactory {

    /**
     * Keeps both filters as given, in argument order, without merging or simplifying them.
     */
    @JvmStatic
    fun createHiddenFilter(filter1: CardFilter, filter2: CardFilter): CardFilter =
        CardFilter.HiddenFilter(filter1, filter2)

    @JvmStatic
    fun createReverseFilter(filter: CardFilter): CardFilter =
        CardFilter.ReverseFilter(filter)

}

/** The cards that [filter] does not pass, as the screens import it: [CardFilterFactory.createReverseFilter]. */
fun createReverseFilter(filter: CardFilter): CardFilter = CardFilterFactory.createReverseFilter(filter)
