/*
 * Stores a non-null error as a FailedResult, then removes the cache's file path from the shared
 * entries while holding the lock.
 */
package uz.myid.android.sdk

class FileCacheErrorHandler(private val cache: FileCache<Any>) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) cache.state.value = FailedResult(error)
        synchronized(FileCache.lock) { FileCache.entries.remove(cache.file().absolutePath) }
    }
}
