/*
 * Holds the settings for one image request and gives them value equality, so two option sets built
 * separately can compare and hash as the same key. equals checks each field in turn, and hashCode
 * folds the same fields into one number.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import java.util.Arrays

/**
 * Options for an image request.
 */
internal class ImageRequestOptions(
    val context: Context,

    val config: Bitmap.Config,

    val colorSpace: ColorSpace?,

    val scale: ImageScale,

    val precision: ScaleMode,

    val allowInexactSize: Boolean,

    val allowRgb565: Boolean,

    val premultipliedAlpha: Boolean,

    val diskCacheKey: String?,

    val headers: Headers2,

    val tags: Tags,

    val extras: Extras,

    val memoryCachePolicy: CachePolicy,

    val diskCachePolicy: CachePolicy,

    val networkCachePolicy: CachePolicy,
) {

    /**
     * Identity short-circuits first; otherwise the other object must be an ImageRequestOptions
     * with every field equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Below API 26, color spaces are not compared, so options that differ only in colorSpace
        // count as equal there.
        return other is ImageRequestOptions &&
            context == other.context &&
            config == other.config &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || colorSpace == other.colorSpace) &&
            scale == other.scale &&
            precision == other.precision &&
            allowInexactSize == other.allowInexactSize &&
            allowRgb565 == other.allowRgb565 &&
            premultipliedAlpha == other.premultipliedAlpha &&
            diskCacheKey == other.diskCacheKey &&
            headers == other.headers &&
            tags == other.tags &&
            extras == other.extras &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Folds each field in with the usual multiply-by-31 step; for example, a running result of 2
     * and a next hash of 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        // A null colorSpace contributes 0, as does a null diskCacheKey further down.
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + scale.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + allowInexactSize.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        // Headers are hashed by the contents of their values array rather than by array identity.
        result = 31 * result + Arrays.hashCode(headers.values)
        result = 31 * result + tags.values.hashCode()
        result = 31 * result + extras.values.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
