package uz.myid.android.sdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * The colour a theme attribute of the context's theme names; 0 when the theme does not set it.
 */
fun colorFromAttr(@AttrRes attr: Int, context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}

/** The colour of this theme attribute in the context's theme. */
@JvmName("resolveAttrColor")
fun @receiver:AttrRes Int.resolveColor(context: Context): Int = colorFromAttr(this, context)

/** The colour of a colour resource. */
fun resolveColor(@ColorRes color: Int, context: Context): Int = ContextCompat.getColor(context, color)

fun colorFromRes(@ColorRes color: Int, context: Context): Int = ContextCompat.getColor(context, color)

/** The colour of a theme attribute in the context's theme. */
fun resolveAttr(@AttrRes attr: Int, context: Context): Int = colorFromAttr(attr, context)

/** A drawable resource, themed for the context. */
fun resolveDrawable(@DrawableRes drawable: Int, context: Context): Drawable? =
    AppCompatResources.getDrawable(context, drawable)
