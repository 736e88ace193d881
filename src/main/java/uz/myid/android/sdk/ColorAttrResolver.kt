package uz.myid.android.sdk

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Looks colours up in the resources of a context, for its theme.
 */
object ColorAttrResolver {
    fun getColor(@ColorRes color: Int, context: Context): Int = ContextCompat.getColor(context, color)
}
