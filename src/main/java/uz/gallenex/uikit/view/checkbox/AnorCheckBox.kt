/*
 * A checkbox with no default button drawable that reads its starting checked state and size from
 * XML attributes. During measurement it forces itself into a square of that size. The size chosen
 * at construction also picks one of two background drawables. Later setSize calls change only the
 * measured square, not the background.
 */
package uz.gallenex.uikit.view.checkbox

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.ComponentStyleable

internal class AnorCheckBox(
    context: Context, attributeSet: AttributeSet?,
) : AppCompatCheckBox(context, attributeSet) {

    private var size: CheckBoxSize = CheckBoxSize.Medium

    init {
        this.buttonDrawable = null
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            ComponentStyleable.anorCheckBoxAttrs, 0, 0
        )
        isChecked = typedArray.getBoolean(
            0,
            false
        )
        // Only a value of 1 selects Small. Any other value, including a missing attribute that
        // reads as 0, gives Medium.
        val sizeFlag = typedArray.getInt(1, 0)
        val size = when (sizeFlag) {
            1 -> CheckBoxSize.Small
            else -> CheckBoxSize.Medium
        }
        this.setSize(size)
        typedArray.recycle()

        // This reads the field that setSize just assigned, so it must stay after that call.
        val background = when (this.size) {
            CheckBoxSize.Medium -> ContextCompat.getDrawable(context, R.drawable.checkbox_background_medium)
            CheckBoxSize.Small -> ContextCompat.getDrawable(context, R.drawable.checkbox_background_small)
        }
        setBackground(background)
    }

    fun setSize(size: CheckBoxSize) {
        this.size = size
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeSpec = resources.getDimensionPixelSize(size.size)
        // Width and height both get the same exact spec, and the parent's specs are discarded. For
        // example, Medium resolves ui_24dp to pixels, and the view measures as a square of that
        // side.
        val exactlySpec = MeasureSpec.makeMeasureSpec(sizeSpec, MeasureSpec.EXACTLY)
        super.onMeasure(exactlySpec, exactlySpec)
    }
}
