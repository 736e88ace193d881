/*
 * Receives configuration, low-memory and network callbacks for an image loader that it holds only
 * weakly, trims that loader's memory cache and tracks whether the device is online. Each callback
 * first checks that the loader still exists and shuts down if it does not. Shutdown unregisters
 * from the context, stops the network observer and clears the reference, and it runs only once.
 * All of these methods are synchronized on the instance.
 */
package uz.myid.android.sdk

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import coil.Coil
import java.lang.ref.WeakReference

class ImageLoaderMemoryCallbacks(imageLoader: ImageLoaderHost) : ComponentCallbacks2, Shutdownable.Listener {
    // Held weakly; once the image loader is gone every callback shuts this object down.
    val imageLoaderRef = WeakReference(imageLoader)

    /**
     * The caller must set this for shutdown to unregister these callbacks; while it is null,
     * unregistering is skipped.
     */
    var context: Context? = null

    var networkObserver: Shutdownable? = null

    /**
     * Stays true until an observer is created or reports a result.
     */
    var isOnline = true

    /**
     * Makes repeated shutdown calls from several callbacks do nothing.
     */
    var isShutdown = false

    @Synchronized
    override fun onResult(isOnline: Boolean) {
        when (imageLoaderRef.get()) {
            null -> shutdown()
            else -> this.isOnline = isOnline
        }
    }

    @Synchronized
    fun createNetworkObserver() {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            if (networkObserver == null) {
                // Reuses an existing observer; when network observing is disabled a plain
                // Coil instance stands in and its readiness seeds isOnline.
                networkObserver = if (imageLoader.settings.networkObserverEnabled) NetworkObserverFactory.create(imageLoader.context, this) else Coil()
                isOnline = networkObserver!!.isReady
            }
        } else {
            shutdown()
        }
    }

    @Synchronized
    fun shutdown() {
        if (isShutdown) return
        isShutdown = true
        context?.unregisterComponentCallbacks(this)
        networkObserver?.shutdown()
        imageLoaderRef.clear()
    }

    @Synchronized
    override fun onConfigurationChanged(configuration: Configuration) {
        when (imageLoaderRef.get()) {
            null -> shutdown()
        }
    }

    @Synchronized
    override fun onLowMemory() {
        // Low memory is handled as the strongest trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        when (val imageLoader = imageLoaderRef.get()) {
            null -> shutdown()

            else -> {
                // A loader with no memory cache is left as it is.
                imageLoader.memoryCache?.value?.trimMemory(level)
            }
        }
    }
}
