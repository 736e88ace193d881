/*
 * Creates a MemoryCache whose two dimensions both equal the larger of the screen's pixel width and
 * height. Two factories are equal when they hold equal contexts.
 */
package uz.myid.android.sdk

import android.content.Context

class ContextScreenSizeFactory(val context: Context) : MemoryCacheFactory {

    override suspend fun createCache(): MemoryCache {
        val displayMetrics = context.resources.displayMetrics
        // On a 1080 by 2400 display, both dimensions become 2400 pixels.
        val maxSize = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension3.Pixels(maxSize)
        return MemoryCache(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ContextScreenSizeFactory && this.context == other.context)
    }

    override fun hashCode(): Int = this.context.hashCode()
}
