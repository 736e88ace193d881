/*
 * Builds the image loader's memory cache from the builder's context. Flag c chooses which cache
 * becomes weakCache. strongCache is sized from a fraction of the app's memory class. Both are then
 * wrapped in coil.memory.d.
 */
package uz.myid.android.sdk

import android.app.ActivityManager
import android.graphics.Bitmap
import coil.memory.MemoryCache

class MemoryCacheInitializer(private val builder: ImageLoaderProvider.ImageLoaderBuilder) : () -> MemoryCache {
    override fun invoke(): MemoryCache {
        val context = builder.context
        val cacheBuilder = MemoryCache.a(context)
        val weakCache: coil.memory.h = if (cacheBuilder.c) {
            coil.memory.f()
        } else {
            coil.memory.b()
        }
        val strongCache: coil.memory.g
        if (cacheBuilder.b) {
            val percent = cacheBuilder.a
            val size: Int
            if (percent > 0.0) {
                val bitmapConfigs: Array<Bitmap.Config> = BitmapUtils.configs
                var memoryClass = 256
                // If the service lookup or the !! fails, the exception is swallowed and
                // memoryClass stays 256.
                try {
                    val manager = ContextHelper.getSystemService(context, ActivityManager::class.java)!!
                    // 0x100000 marks an app that requested a large heap
                    memoryClass = if (context.applicationInfo.flags and 0x100000 != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                val units = 1024.0
                // memoryClass is in megabytes, so a = 0.25 with 256 gives 0.25 * 256 * 1024 * 1024
                // = 67108864 bytes.
                size = (percent * memoryClass * units * units).toInt()
            } else {
                size = 0
            }
            // A size of 0, which a non-positive a produces, selects the unsized coil.memory.a; a
            // clear b flag does the same.
            strongCache = if (size > 0) coil.memory.e(size, weakCache) else coil.memory.a(weakCache)
        } else {
            strongCache = coil.memory.a(weakCache)
        }
        return coil.memory.d(strongCache, weakCache)
    }
}
