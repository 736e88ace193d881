/*
 * Holds an icon source and turns it into a Compose painter. The source may be a vector image, a
 * drawable resource id or a URL string. For URLs, the optional default and placeholder resource
 * ids are passed to Coil's async painter. Any other source type throws, but only when it is
 * painted. The secondary constructors put the URL or resource id into value, and equality and
 * hashing cover value together with both resource ids.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter as IconPainter
import androidx.compose.ui.graphics.vector.ImageVector as VectorImage
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader

class IconValue(val value: Any, val defaultRes: Int?, val placeholder: Int?) {
    /**
     * Reorders the arguments into the primary form so the URL becomes value. The flags constructor
     * also calls this one and always passes a null placeholder.
     */
    constructor(defaultRes: Int?, placeholder: Int?, url: String) : this(url, defaultRes, placeholder)

    // Bit 2 of the flags drops the given default resource.
    constructor(defaultRes: Int?, url: String, flags: Int) : this(if ((flags and 2) != 0) null else defaultRes, null, url)

    /**
     * Stores the resource id itself as value, so painter loads it with painterResource and never
     * uses the default or placeholder ids.
     */
    constructor(resId: Int) : this(resId, null, null)

    @Composable
    fun painter(): IconPainter =
        if (value is VectorImage) {
            rememberVectorPainter(value)
        } else if (value is Int) {
            painterResource(value)
        } else if (value is String) {
            // Both optional resources are read on every composition, so a null value does not
            // shift the slots of later calls.
            val placeholderPainter = if (placeholder == null) null else painterResource(placeholder)
            val defaultPainter = if (defaultRes == null) null else painterResource(defaultRes)
            // The default painter serves as both the error and the fallback image.
            rememberAsyncImagePainter(
                model = value,
                imageLoader = LocalContext.current.imageLoader,
                placeholder = placeholderPainter,
                error = defaultPainter,
                fallback = defaultPainter,
                contentScale = ContentScale.Fit,
            )
        } else {
            // Only vector images, Ints and Strings can be painted, so an IconValue holding
            // anything else fails here at composition, not when it is built.
            throw IllegalStateException("Unresolved icon type: $value")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconValue) return false
        val that = other
        return if (value != that.value) false else if (defaultRes != that.defaultRes) false else placeholder == that.placeholder
    }

    override fun hashCode(): Int {
        // Combines the three hashes with a factor of 31, counting a null id as 0. For example, a
        // value of "a" (hash 97) with defaultRes 5 and no placeholder gives (97 * 31 + 5) * 31 =
        // 93372; any overflow wraps silently.
        val valueHash = value.hashCode()
        val defaultValue = defaultRes
        var placeholderHash = 0
        val defaultHash: Int
        if (defaultValue == null) {
            defaultHash = 0
        } else {
            defaultHash = defaultValue.hashCode()
        }

        val partial = (valueHash * 31 + defaultHash) * 31
        val placeholderValue = placeholder
        if (placeholderValue != null) {
            placeholderHash = placeholderValue.hashCode()
        }

        return partial + placeholderHash
    }

    override fun toString(): String {
        return "IconValue(value=" + value + ", default=" + defaultRes + ", placeHolder=" + placeholder + ")"
    }
}
