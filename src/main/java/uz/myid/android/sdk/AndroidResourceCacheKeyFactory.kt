/*
 * Builds image cache keys from a Uri: android.resource Uris get the night-mode bits appended, so
 * day and night variants cache separately, and other Uris use their plain string.
 */
package uz.myid.android.sdk

import android.content.res.Configuration
import android.net.Uri

internal class AndroidResourceCacheKeyFactory : CacheKeyFactory<Uri> {

    override fun getCacheKey(data: Uri, options: ImageRequestOptions): String {
        return if (data.scheme == "android.resource") {
            // Include the night mode value in the cache key.
            val night = options.context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            "$data-$night"
        } else {
            data.toString()
        }
    }
}
