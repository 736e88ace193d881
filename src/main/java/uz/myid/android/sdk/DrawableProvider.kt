package uz.myid.android.sdk

import android.graphics.drawable.Drawable

/**
 * An interface that provides a [Drawable].
 */
interface DrawableProvider : PlaceholderCallback {
    /**
     * Returns a non-null drawable.
     */
    fun getIcon(): Drawable
}
