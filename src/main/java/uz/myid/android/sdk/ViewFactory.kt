/*
 * Builds simple Android views in code: a black regular-font TextView label at 16sp, and a white
 * rectangle drawable whose corner radius is scaled from dp by display density.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import uz.anormobile.retail.R

object ViewFactory {
    fun createLabelTextView(context: Context): TextView = TextView(context).apply {
        typeface = FontUtils.getFont(R.font.myid_font_regular, this.context)
        includeFontPadding = false
        isAllCaps = false
        setTextColor(android.graphics.Color.BLACK)
        textSize = 16f
    }

    /**
     * The result is truncated toward zero: 3 dp at density 2.75 gives 8.25, returned as 8.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    fun createRoundedBackground(radiusDp: Int, context: Context): android.graphics.drawable.GradientDrawable {
        return android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            // The radius is truncated to whole pixels before use, the same way as in dpToPx.
            cornerRadius = (radiusDp * context.resources.displayMetrics.density).toInt().toFloat()
            setColor(android.graphics.Color.WHITE)
        }
    }
}
