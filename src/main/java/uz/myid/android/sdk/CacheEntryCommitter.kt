/*
 * Runs on dispose: if the entry is marked for saving, stores a copy of its value under its key, or
 * removes the key when that copy is empty. It then always drops collectionKey from the owner's
 * pending map.
 */
package uz.myid.android.sdk

internal class CacheEntryCommitter(private val entry: ResultCache.Entry, private val owner: ResultCache, private val collectionKey: Any) : DisposeCallback {

    override fun callback() {
        val cache = owner.cache
        if (entry.shouldSave) {
            val value = entry.value.copy()
            val key = entry.key
            if (value.isEmpty()) {
                cache.remove(key)
            } else {
                cache[key] = value
            }
        }
        owner.pending.remove(collectionKey)
    }

}
