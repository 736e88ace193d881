package uz.myid.android.sdk

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * Looks colours up in the resources of a context, for its theme.
 */
object ColorAttrResolver {
    fun getColor(@ColorRes color: Int, context: Context): Int = ContextCompat.getColor(context, color)

    /** The colour a theme attribute names in the context's theme (each name below is a caller's). */
    fun resolveColor(@AttrRes attr: Int, context: Context): Int = colorFromAttr(attr, context)

    fun resolveAttr(@AttrRes attr: Int, context: Context): Int = colorFromAttr(attr, context)

    fun getColorAttr(@AttrRes attr: Int, context: Context): Int = colorFromAttr(attr, context)

    fun resolve(@AttrRes attr: Int, context: Context): Int = colorFromAttr(attr, context)

    fun getColorFromAttr(@AttrRes attr: Int, context: Context): Int = colorFromAttr(attr, context)

    fun getColorFromTheme(@AttrRes attr: Int, context: Context): Int = colorFromAttr(attr, context)

    fun resolveDrawable(@DrawableRes drawable: Int, context: Context): Drawable? =
        AppCompatResources.getDrawable(context, drawable)

    fun getDrawable(@DrawableRes drawable: Int, context: Context): Drawable =
        requireNotNull(AppCompatResources.getDrawable(context, drawable))
}
