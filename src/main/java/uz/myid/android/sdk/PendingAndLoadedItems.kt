/*
 * Item holder with two separate buffers, one for pending items and one for loaded items.
 */
package uz.myid.android.sdk

internal class PendingAndLoadedItems : ItemsHolderBase(0) {
    val pendingItems = ItemBuffer()
    val loadedItems = ItemBuffer()
}
