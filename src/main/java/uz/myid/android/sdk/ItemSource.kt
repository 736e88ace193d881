/*
 * A coroutine-scoped item collector that can also return an ItemChannel snapshot.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

interface ItemSource<T> : CoroutineScope, ItemCollector<T> {
    fun getSnapshot(): ItemChannel
}
