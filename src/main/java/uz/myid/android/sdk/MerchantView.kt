/*
 * Full-width merchant row: the constructor inflates a layout with an icon, a title, a subtitle and
 * two badges into this view, sets a rounded background and applies initial values read from styled
 * attributes. The setters forward to those child views, and the subtitle and installment badge
 * also switch their visibility. Numeric cashback values are formatted before they reach the badge.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.TypedArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import uz.gallenex.uikit.view.badge.CashbackBadge
import uz.gallenex.uikit.view.badge.InstallmentBadge
import uz.gallenex.uikit.view.icon.IconCell
import uz.anormobile.retail.R

public class MerchantView : LinearLayout {
    private val iconCell: IconCell

    private val titleView: TextView

    private val subtitleView: TextView

    private val cashbackBadge: CashbackBadge

    private val installmentBadge: InstallmentBadge

    public constructor(context: Context) : super(context, null) {
        val inflateView: View = inflate(context, R.layout.ui_widget_merchant, this)
        iconCell = inflateView.findViewById(R.id.icon_cell)
        titleView = inflateView.findViewById(R.id.title_text_view)
        subtitleView = inflateView.findViewById(R.id.subtitle_text_view)
        cashbackBadge = inflateView.findViewById(R.id.badge_cashback)
        installmentBadge = inflateView.findViewById(R.id.badge_installment)
        background = ColorAttrResolver.getDrawable(R.drawable.ui_rounded_corner_background, context)
        val obtainStyledAttributes: TypedArray = context.obtainStyledAttributes(null, ComponentStyleable.merchantViewAttributes, 0, 0)
        // Index 0 is an image resource; 0 means none, so the icon keeps its layout default.
        val resourceId: Int = obtainStyledAttributes.getResourceId(0, 0)
        if (resourceId != 0) {
            setImageResource(resourceId)
        }
        obtainStyledAttributes.getString(1)?.let { setTitle(it) }
        obtainStyledAttributes.getString(1)?.let { setTitle(it) }
        obtainStyledAttributes.getString(2)?.let { setSubtitle(it) }
        obtainStyledAttributes.getString(3)?.let { setCashbackPercentage(it) }
        setInstallmentBadgeVisibility(obtainStyledAttributes.getBoolean(4, false))
        // Recycled only after every index has been read.
        obtainStyledAttributes.recycle()
    }

    public fun setCashbackPercentage(number: Number?) {
        var v1: String?
        var string: String? = null
        if (number != null) {
            // Example: 5.0 gives "5", 5.5 gives "5.5", Int 7 gives "7" and Float 5f gives "5.0";
            // only whole Doubles drop the fraction, and null passes null to the badge.
            if (number !is Double || number.toDouble() % 1 != 0.0) {
                v1 = number.toString()
            } else {
                v1 = number.toInt().toString()
            }
        } else {
            v1 = string
        }
        cashbackBadge.setPercentage(v1)
    }

    public fun setImageResource(i: Int) {
        iconCell.setImageResource(i)
    }

    public fun setInstallmentBadgeVisibility(z: Boolean) {
        val i: Int
        // 8 is View.GONE and 0 is View.VISIBLE, so a hidden badge takes no layout space.
        if (!z) {
            i = 8
        } else {
            i = 0
        }
        installmentBadge.setVisibility(i)
    }

    public override fun setLayoutParams(layoutParams: ViewGroup.LayoutParams?) {
        if (layoutParams != null) {
            // -1 is MATCH_PARENT, so any params set on this view get full width; null passes
            // through unchanged.
            layoutParams.width = -1
        }
        super.setLayoutParams(layoutParams)
    }

    public fun setSubtitle(i: Int) {
        // A subtitle given as a resource is always shown, even if the string is empty.
        subtitleView.setVisibility(0)
        subtitleView.setText(i)
    }

    public fun setTitle(charSequence: CharSequence) {
        titleView.setText(charSequence)
    }

    public fun setTitle(i: Int) {
        titleView.setText(i)
    }

    public fun setSubtitle(charSequence: CharSequence) {
        val i: Int
        // Blank text hides the subtitle with GONE, but the text is still set.
        if (!StringChecks.isBlank(charSequence)) {
            i = 0
        } else {
            i = 8
        }
        subtitleView.setVisibility(i)
        subtitleView.setText(charSequence)
    }

    public fun setCashbackPercentage(charSequence: CharSequence?) {
        cashbackBadge.setPercentage(charSequence)
    }

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }
}
