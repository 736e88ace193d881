/*
 * A text appearance span that also reads the style's fontType attribute and loads that font once
 * at construction. On each draw-state update it puts this typeface on the paint.
 */
package uz.gallenex.uikit.text.style

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import uz.anormobile.retail.R
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.FontType
import uz.myid.android.sdk.TypographyStyle

class TextStyleSpan(context: Context, textStyle: TypographyStyle) : TextAppearanceSpan(context, textStyle.resId) {

    private val typeface: Typeface

    init {
        val typedArray = context.obtainStyledAttributes(
                textStyle.resId,
                intArrayOf(R.attr.fontType)
        )
        val fontRequest = FontLoader.FontRequest(
                type = typedArray.getInt(0, FontType.DEFAULT_FONT_TYPE).let(FontType.FontTypes::of),
                cursive = false
        )
        typedArray.recycle()
        typeface = FontLoader.load(
                context,
                fontRequest
        )
    }

    override fun updateDrawState(ds: TextPaint?) {
        super.updateDrawState(ds)
        // This runs after the superclass update, so this typeface replaces any the appearance set.
        ds?.typeface = typeface
    }

}
