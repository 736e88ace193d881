package uz.myid.android.sdk

/**
 * Matches selectable items whose id equals the given card's id.
 */
class SameIdPredicate(private val card: SelectableItem) : (SelectableItem) -> Boolean {
    override fun invoke(it: SelectableItem) = it.id == card.id
}
