package uz.myid.android.sdk

import android.graphics.drawable.Drawable
import android.widget.ImageView

@JvmField
val DEFAULTS = ImageRequestDefaults(0)

/** Returns true if this request's precision allows a size other than the exact requested one. */
internal fun ImageLoadRequest.shouldRetain(): Boolean {
    return when (precision) {
        SizePrecision.AUTOMATIC -> {
            // Inexact only when the size comes from the display, or from the same image view
            // that the target draws into.
            val definedResolver = defined.sizeResolver
            val resolver = sizeResolver
            // With no explicitly defined resolver, a display-sized resolver makes the request
            // inexact.
            if (definedResolver == null && resolver is ContextScreenSizeFactory) {
                true
            } else {
                val target = target
                // Also inexact when the size is measured from the very ImageView the target draws
                // into, compared by identity.
                target is ViewBackedTarget && resolver is ViewSizeSource &&
                        target.view is ImageView && target.view === resolver.view
            }
        }
        SizePrecision.EXACT -> false
        SizePrecision.INEXACT -> true
    }
}

/**
 * Picks a single [Drawable] from the following parameters.
 *
 * @param drawable The [Drawable], used when not null.
 * @param drawableResId A resource ID for the [Drawable]; 0 means no drawable.
 * @param fallback The [Drawable] used when neither of the above is given.
 */
internal fun resolveDrawable(
    request: ImageLoadRequest,
    drawable: Drawable?,
    drawableResId: Int?,
    fallback: Drawable?
): Drawable? {
    return when {
        // An explicit drawable wins; a resource ID is used only when the drawable is null.
        drawable != null -> drawable
        drawableResId != null -> {
            when (drawableResId) {
                // A resource ID of 0 yields null instead of the fallback.
                0 -> null
                else -> ContextDrawables.getDrawable(request.context, drawableResId) ?: error("Invalid resource ID: $drawableResId")
            }
        }
        else -> fallback
    }
}
