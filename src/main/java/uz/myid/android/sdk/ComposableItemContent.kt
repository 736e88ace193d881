/*
 * Composable lambda that renders one item of owner by index, reading the item from
 * owner.state.items.
 */
package uz.myid.android.sdk

class ComposableItemContent(
    val owner: ItemsHolder,
    val index: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: with changed = 2, changed and 0xb is 2, so the group is skipped while composing
        // is skipping; if itemContent is null, nothing is emitted.
        if (changed and 0xb != 0x2 || !composer.skipping) {
            owner.itemContent?.let { itemContent ->
                val item = owner.state.items[index]
                itemContent(index, item, composer, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
