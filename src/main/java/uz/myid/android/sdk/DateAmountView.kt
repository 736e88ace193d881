/*
 * Builds a horizontal row with a caption on the left and a right-aligned value. Both texts use the
 * caption typography and the theme's section hint color. setDate fills only the caption; callers
 * set the value text on valueView directly, often with text from amountFormat.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

internal class DateAmountView(context: Context) : LinearLayout(context, null) {

    val captionView = AnorTextView(context)

    val valueView = AnorTextView(context)

    init {
        val textColor = ColorAttrResolver.getColorFromTheme(R.attr.colorSectionHintText, context)

        orientation = HORIZONTAL

        captionView.apply {
            setTextAppearance(TypographyStyle.Caption)
            setTextColor(textColor)
            addView(this)
        }

        valueView.apply {
            // weight 1 lets the value take all width the caption leaves, and END gravity pins its
            // text to the right edge.
            gravity = Gravity.END
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }
            setTextAppearance(TypographyStyle.Caption)
            setTextColor(textColor)
            addView(this)
        }

        val padding = context.resources.getDimensionPixelOffset(R.dimen.ui_8dp)
        setPadding(0, padding, 0, padding)
    }

    fun setDate(value: String) {
        captionView.text = value
    }

    companion object {

        /**
         * Groups thousands with a space, always shows two decimals and truncates the rest. With a
         * dot as the locale decimal separator, 1234567.899 gives "1 234 567.89". Because the
         * pattern has no required integer digit, 0.5 gives ".50".
         */
        val amountFormat = DecimalFormat("#,###.00")
            .apply {

                decimalFormatSymbols = DecimalFormatSymbols().apply { groupingSeparator = ' ' }

                with(this) {
                    maximumFractionDigits = 2
                    roundingMode = RoundingMode.DOWN
                }
            }

    }

}
