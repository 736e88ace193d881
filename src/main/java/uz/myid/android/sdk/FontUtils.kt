/*
 * Loads a font resource into a Typeface through ResourcesCompat, taking the resource id before the
 * context.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

object FontUtils {
    fun getFont(@FontRes res: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, res)
}
