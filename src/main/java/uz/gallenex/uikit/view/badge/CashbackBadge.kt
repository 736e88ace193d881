/*
 * A single-line rounded badge showing a cashback value with a percent icon drawn at the end. All
 * styling is fixed in init, and either setPercentage overload only switches visibility and
 * replaces the text.
 */
package uz.gallenex.uikit.view.badge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.colorFromAttr
import uz.myid.android.sdk.setCompoundDrawablesWithIds

class CashbackBadge(
        context: Context,
        attrs: AttributeSet?
) : AnorTextView(context, attrs) {

    init {
        val horizPadding = resources.getDimensionPixelSize(R.dimen.ui_4dp)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.ui_2dp)
        val drawablePadding = resources.getDimensionPixelSize(R.dimen.ui_3dp)
        val drawableSize = resources.getDimensionPixelSize(R.dimen.ui_1dp)
        maxLines = 1

        background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.ui_8dp)
            setColor(colorFromAttr(R.attr.colorBadgeCashback, context))
        }

        // Padding is 4dp on the left, 3dp on the right (the value named drawablePadding) and 2dp
        // on top and bottom.
        setPadding(horizPadding, verticalPadding, drawablePadding, verticalPadding)
        setTextAppearance(TypographyStyle.BadgeMedium)

        setTextColor(colorFromAttr(R.attr.colorBadgeTextAlwaysWhite, context))
        setCompoundDrawablesWithIds(null, null, R.drawable.ui_widget_cashback_badge_percent, null)
        // The gap between text and icon is the 1dp value named drawableSize.
        compoundDrawablePadding = drawableSize
    }

    fun setPercentage(percentage: CharSequence?) {
        // Null, empty or whitespace-only text hides the badge, and the text is assigned either
        // way.
        visibility = if (percentage.isNullOrBlank()) GONE else VISIBLE
        text = percentage
    }

    fun setPercentage(percentage: Number?) {
        visibility = if (percentage == null) GONE else VISIBLE
        // The number is shown through a string template, so 5 becomes "5" and 2.5 becomes "2.5",
        // and no percent sign is added to the text.
        text = "$percentage"
    }
}
