/*
 * Caches async typeface load results per font and loader. Non-null results go into resultMap and
 * null results into failureCache, and lookups try resultMap first, then failureCache. Every read
 * and write of both maps happens under lock.
 */
package uz.myid.android.sdk

class TypefaceLoader2 {
    val resultMap = ResultCache<Key, AsyncTypefaceResult>()
    val failureCache = FailureCache<Key, AsyncTypefaceResult>(0)
    val lock = ComposeNodeSetter()

    data class Key(val font: FontDefinition, val loaderKey: Any?)
    data class AsyncTypefaceResult(val result: Any?)

    fun findCached(font: FontDefinition, loader: TypefaceLoader): AsyncTypefaceResult? {
        // The loader is part of the key, so each loader keeps its own entry per font.
        val cacheKey = Key(font, loader)
        return synchronized(lock) {
            resultMap.get(cacheKey) ?: failureCache.get(cacheKey)
        }
    }

    suspend fun loadAsync(
        font: FontDefinition,
        loader: TypefaceLoader,
        block: suspend () -> Any?
    ): Any? {
        val cacheKey = Key(font, loader)
        // Check cache
        synchronized(lock) {
            val cached = resultMap.get(cacheKey) ?: failureCache.get(cacheKey)
            // A stored null result also counts as a hit, so a failed font is not loaded again
            // while its entry remains.
            if (cached != null) return cached.result
        }

        // block runs outside the lock, so concurrent calls for the same key may each run it.
        val result = block()
        val keepForever = false

        synchronized(lock) {
            if (result == null) {
                failureCache.put(cacheKey, AsyncTypefaceResult(null))
            } else if (keepForever) {
                failureCache.put(cacheKey, AsyncTypefaceResult(result))
            } else {
                resultMap.put(cacheKey, AsyncTypefaceResult(result))
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun putResult(cache: TypefaceLoader2, font: FontDefinition, loader: TypefaceLoader, result: Any?) {
            val cacheKey = Key(font, loader)
            synchronized(cache.lock) {
                if (result == null) {
                    cache.failureCache.put(cacheKey, AsyncTypefaceResult(null))
                } else {
                    cache.resultMap.put(cacheKey, AsyncTypefaceResult(result))
                }
            }
        }
    }
}
