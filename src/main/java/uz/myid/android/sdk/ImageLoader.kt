/*
 * Declares an image loader that exposes defaults, an optional memory cache and a component
 * registry. It runs image requests either enqueued, returning a handle, or suspended until the
 * icon result is ready. The nested builder collects the application context, defaults, an optional
 * call factory and options, and build wires them into ImageLoaderImpl.
 */
package uz.myid.android.sdk

import android.content.Context
import coil.memory.MemoryCache
import okhttp3.Call

interface ImageLoader {

    val defaults: ImageLoaderDefaults

    val memoryCache: MemoryCache?

    val components: ComponentRegistry


    fun enqueue(request: ImageRequest) : RequestHandle


    suspend fun execute(request: ImageRequest) : IconSpec


    class Builder(context: Context) {

        /**
         * Holds the application context rather than the given one, so the loader does not keep a
         * shorter-lived context alive.
         */
        val applicationContext: Context = context.applicationContext

        var defaults: ImageLoaderDefaults = ImageLoaderUtils.DEFAULTS

        var callFactory: Lazy<Call.Factory>? = null

        val options: ImageLoaderOptions = ImageLoaderOptions()

        // The caches and the call factory are created lazily on first use.
        fun build(): ImageLoaderImpl {
            val defaults = this.defaults
            val memoryCacheLazy = lazy(MemoryCacheInitializer(this))
            val diskCacheLazy = lazy(DiskCacheInitializer(this))
            // A call factory set on the builder takes precedence; otherwise the default
            // initializer supplies one.
            val callFactoryLazy = this.callFactory ?: lazy(DefaultCallFactoryInitializer)
            // Each built loader gets its own new registry instance.
            val componentRegistry = ComponentRegistry()
            return ImageLoaderImpl(
                applicationContext,
                defaults,
                memoryCacheLazy,
                diskCacheLazy,
                callFactoryLazy,
                componentRegistry,
                options,
            )
        }
    }
}
