/*
 * A row view of fixed height that inflates its own binding, takes its title, subtitle and
 * coming-soon flag from XML attributes, and shows either a badge or an icon. Marking it coming
 * soon hides the icon and makes the row non-clickable. Attaching a click listener later hides the
 * badge and, as with any View, makes the row clickable again, so the order of these calls decides
 * what the user finally sees.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import uz.anormobile.retail.R

public class GroupTemplateView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: ConstraintGroupTemplateBinding = ConstraintGroupTemplateBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.group_template_background)

        // Attribute indices: 0 - title, 1 - subtitle, 2 - coming soon
        context.withStyledAttributes(attrs, R.styleable.UiGroupTemplateView) {
            // Coming soon defaults to false, so without that attribute the icon shows and the row
            // stays clickable; title and subtitle are applied only when present.
            setComingSoon(getBoolean(2, false))
            getString(0)?.let(::setTitle)
            getString(1)?.let(::setSubtitle)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec from the parent is ignored and the row is forced to exactly the ui_56dp
        // dimension, while the width spec passes through unchanged.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.ui_56dp),
                MeasureSpec.EXACTLY
            )
        )
    }

    public fun setComingSoon(value: Boolean) {
        binding.groupTemplateBadge.isVisible = value
        binding.groupTemplateIcon.isVisible = value.not()

        isClickable = value.not()
        isFocusable = value.not()
    }

    public override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)

        binding.groupTemplateBadge.isVisible = false
    }

    public fun setPartnerLogos(urls: List<Any>) {
        // An empty list hides the partner strip, but the list is still handed to it.
        binding.groupTemplatePartners.isVisible = urls.isNotEmpty()
        binding.groupTemplatePartners.urls = urls
    }

    public fun setSubtitle(subtitle: CharSequence) {
        binding.groupTemplateSubtitile.text = subtitle
    }

    public fun setTitle(text: CharSequence) {
        binding.groupTemplateTitle.text = text
    }
}
