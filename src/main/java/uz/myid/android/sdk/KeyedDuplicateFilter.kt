/*
 * Matches items by equal mapped keys and trims a linked item set in place so each key keeps only
 * its first seven items.
 */
package uz.myid.android.sdk

internal class KeyedDuplicateFilter(
    private val keyMapper: KeyMapper,
) : ItemMatcher {
    private val seenCounts = linkedMapOf<Any?, Int>()

    override fun areEquivalent(
        a: Any?,
        b: Any?,
    ): Boolean = keyMapper.key(a) == keyMapper.key(b)

    override fun fillFrom(linkedItems: ItemMatcher.LinkedItemSet) {
        seenCounts.clear()
        val iterator = linkedItems.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = keyMapper.key(item)
            val count = seenCounts[key] ?: 0
            // Counts restart each fill; an eighth same-key item sees 7 and is dropped, as are
            // later ones.
            if (count == 7) {
                iterator.remove()
            } else {
                seenCounts[key] = count + 1
            }
        }
    }
}
