/*
 * A radio button with no default button drawable that shows a background drawable chosen by size.
 * It measures itself as an exact square whose side is the size's dimension resource. Its checked
 * state and size are read from styled attributes during inflation.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R

internal class SizedRadioButton(
    context: Context,
    attrs: AttributeSet?
) : AppCompatRadioButton(context, attrs) {

    var size = RadioButtonSize.Medium

    set(value) {
        field = value
        // This only remeasures; the background is chosen once in init, so setting size later does
        // not change the drawable.
        requestLayout()
    }

    init {
        buttonDrawable = null

        val ta = context.obtainStyledAttributes(attrs, ComponentStyleable.anorCheckBoxAttrs, 0, 0)
        // Indexes 0 and 1 are positions in anorCheckBoxAttrs, read as checked and size; missing
        // values fall back to unchecked and Medium, and only a size value of 1 selects Small.
        isChecked = ta.getBoolean(0, false)

        size = when (ta.getInt(1, 0)) {
            1 -> RadioButtonSize.Small
            else -> RadioButtonSize.Medium
        }
        ta.recycle()

        background = when (size) {
            RadioButtonSize.Medium -> ContextCompat.getDrawable(context, R.drawable.radiobutton_background_meduim)
            RadioButtonSize.Small -> ContextCompat.getDrawable(context, R.drawable.radiobutton_background_small)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width and height get the same EXACTLY spec, so the parent's constraints are ignored.
        val size = View.MeasureSpec.makeMeasureSpec(
            resources.getDimensionPixelSize(size.size),
            View.MeasureSpec.EXACTLY
        )

        super.onMeasure(size, size)
    }
}
