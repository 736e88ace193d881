/*
 * Feeds LazyListScope.items with the item count, an optional key mapper, a content-type mapper and
 * a composable row that forwards clicks to onItemClick.
 */
package uz.myid.android.sdk

import android.os.Parcelable

/**
 * Builds the [LazyColumn] item list for [Parcelable] entries.
 */
class ParcelableListContent(
    @JvmField val items: List<Parcelable>,
    @JvmField val onItemClick: (Parcelable) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val size = items.size
        val id = ParcelableIdentity
        // Keys are supplied only when ParcelableIdentity is non-null; otherwise the list uses
        // positional keys.
        val keyMapper = id?.let { IndexedItemMapper9(items, it) }
        val typeMapper = ListItemMapper7(items, NullReturningFunction4)
        val content = RegionListItemContent(
            items,
            onItemClick,
        )
        val runtimeMarker = ComposeRuntimeHolder.instance
        scope.items(
            size,
            keyMapper,
            typeMapper,
            ComposableLambda(-632812321, content, true),
        )
    }
}
