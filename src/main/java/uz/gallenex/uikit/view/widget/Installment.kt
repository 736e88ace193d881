/*
 * Shows a titled card with a fixed 100dp height: the layout from InstallmentBinding is inflated
 * with this LinearLayout, which gets a rounded background and 12dp padding. Its title comes from
 * XML or from either setTitle overload.
 */
package uz.gallenex.uikit.view.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import uz.anormobile.retail.R
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.InstallmentBinding
import uz.myid.android.sdk.resolveColor

class Installment(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Created during construction before the init block runs, so binding.title is ready when init
     * reads the title attribute.
     */
    private val binding: InstallmentBinding = InstallmentBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        orientation = VERTICAL
        background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.corner_radius_medium)
            setColor(R.attr.colorSubsectionBgDefault.resolveColor(context))
        }

        // Add 12dp paddings
        resources.getDimensionPixelSize(R.dimen.ui_12dp).let { padding -> setPadding(padding, padding, padding, padding) }

        context.obtainStyledAttributes(
            attrs, ComponentStyleable.INSTALLMENT, 0, 0
        ).apply {

            // The title is set only when the attribute at index 0 holds a string; otherwise the
            // layout's own text stays.
            getString(0)?.also(binding.title::setText)

        }.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to exactly 100dp whatever the parent asks for, while width uses the
        // parent's spec unchanged.
        super.onMeasure(
            widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.ui_100dp), View.MeasureSpec.EXACTLY
            )
        )
    }

    fun setTitle(@StringRes titleResId: Int) {
        binding.title.setText(titleResId)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
