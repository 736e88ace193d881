package uz.myid.android.sdk

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * Provides an optional icon drawable together with the Coil ImageRequest that getStyle returns.
 */
abstract class IconSpec {
    abstract fun getIcon(): Drawable?
    abstract fun getStyle(): ImageRequest
}
