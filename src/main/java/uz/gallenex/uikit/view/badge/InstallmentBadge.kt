/*
 * A single-line, centered rounded badge for installments with an icon at the end, in one of two
 * BadgeType layouts. FULL shows the installment label beside the icon, and ICON shows only the
 * icon with equal padding. The layout comes from an XML attribute at construction, and setType can
 * switch it later.
 */
package uz.gallenex.uikit.view.badge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.colorFromAttr
import uz.myid.android.sdk.setCompoundDrawablesWithIds

class InstallmentBadge(
        context: Context,
        attrs: AttributeSet?
) : AnorTextView(context, attrs) {

    init {
        maxLines = 1
        gravity = Gravity.CENTER

        background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.ui_9dp)
            setColor(colorFromAttr(R.attr.colorBadgeNotificationDot, context))
        }


        val typedArray = context.obtainStyledAttributes(attrs, ComponentStyleable.installmentBadge, 0, 0)
        // An ordinal of 0 gives FULL and 1 gives ICON, while a missing attribute or out-of-range
        // value falls back to FULL.
        val ordinal = typedArray.getInt(0, 0)
        setType(BadgeType.entries.getOrElse(ordinal) { BadgeType.FULL })
        typedArray.recycle()

        // setType does not touch drawables, so setting the icon after it is safe from being
        // overwritten.
        setCompoundDrawablesWithIds(null, null, R.drawable.icon_badge_installment, null)

        setTextAppearance(TypographyStyle.CentsMedium)
        setTextColor(colorFromAttr(R.attr.colorBadgeTextAlwaysWhite, context))
    }

    fun setType(type: BadgeType) {
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.ui_3dp)

        when (type) {
            BadgeType.FULL -> {
                // FULL uses 4dp padding on the left and 3dp on the other sides.
                setPadding(
                        resources.getDimensionPixelSize(R.dimen.ui_4dp),
                        verticalPadding,
                        verticalPadding,
                        verticalPadding
                )
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.ui_3dp)
                text = context.getString(R.string.common_installment_text)
            }
            BadgeType.ICON -> {
                setPadding(
                        verticalPadding,
                        verticalPadding,
                        verticalPadding,
                        verticalPadding
                )
                // With no gap and no text, the ICON badge is sized by the icon plus 3dp on every
                // side.
                compoundDrawablePadding = 0
                text = null
            }
        }
    }
}
