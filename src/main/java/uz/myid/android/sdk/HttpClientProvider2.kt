/*
 * Supplies the image loader's disk cache on demand, keeping it in ServiceHolder so that later
 * calls get the same cache.
 */
package uz.myid.android.sdk

class HttpClientProvider2(
    val loaderBuilder: ImageLoaderBuilder,
) : () -> ImageDiskCache {

    override fun invoke(): ImageDiskCache {
        val context = loaderBuilder.context
        // Creates the shared disk cache once and reuses it afterwards.
        return synchronized(ServiceHolder) {
            var cache = ServiceHolder.instance
            // Checked inside the lock, so concurrent first calls build only one cache; its folder
            // is resolved under the context's cache directory.
            if (cache == null) {
                val cacheBuilder = DiskCacheConfig.Builder()
                val folder = CacheFiles.resolveCacheFolder(ContextFiles.cacheDirectory(context))
                cacheBuilder.directory = FilePath.of(folder)
                cache = cacheBuilder.build()
                ServiceHolder.instance = cache
            }
            cache
        }
    }
}
