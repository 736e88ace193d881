/*
 * Builds the label TextView that an AdviceView shows: each invocation creates a fresh label from
 * the advice's context, then makes it full width with wrapped height and a top margin, a medium
 * font, horizontally centered text and a 20sp size.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import uz.anormobile.retail.R
import uz.myid.android.sdk.ui.component.AdviceView

class AdviceTextViewFactory2(val advice: AdviceView) : () -> TextView {

    override fun invoke(): TextView {
        return ViewFactory.createLabelTextView(advice.context).apply {

            layoutParams =
                DimensionUtils.createLayoutParams(
                    context, MATCH_PARENT, WRAP_CONTENT,
                    topMargin = 20,
                )
            typeface = FontUtils.getFont(R.font.myid_font_medium, context)
            gravity = Gravity.CENTER_HORIZONTAL
            textSize = 20f
        }
    }
}
