package uz.myid.android.sdk

/**
 * Combines coroutine scope ownership and item collection with access to a snapshot channel.
 */
interface ItemSource<T> : CoroutineScopeOwner, ItemCollector<T> {
    fun getSnapshot(): ItemChannel
}
