/*
 * Builds a two-line table row in code: a smaller name text sits above a larger value text, each
 * ellipsized at the end and coloured from a theme attribute. The setters only change the text of
 * one of the two views, either from a string resource id or from a CharSequence.
 */
package uz.myid.android.sdk

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

class KeyValueRowView(context: Context) : LinearLayout(context, null, 0) {
    val nameView: AnorTextView
    val valueView: AnorTextView

    init {
        val margin: Int = getResources().getDimensionPixelSize(R.dimen.ui_4dp)
        var anorTextView: AnorTextView = AnorTextView(getContext())
        // Full width with wrapped height; the 4dp bottom margin separates the name from the value
        // below it.
        var layoutParams: LayoutParams = LayoutParams(-1, -2)
        layoutParams.bottomMargin = margin
        anorTextView.setLayoutParams(layoutParams)
        anorTextView.setTextAppearance(TypographyStyle.BodyMedium)
        anorTextView.setTextColor(ColorAttrResolver.resolve(R.attr.colorTableRowName, anorTextView.getContext()))
        anorTextView.setEllipsize(TextUtils.TruncateAt.END)
        addView(anorTextView)
        nameView = anorTextView
        anorTextView = AnorTextView(getContext())
        layoutParams = LayoutParams(-1, -2)
        anorTextView.setLayoutParams(layoutParams)
        anorTextView.setTextAppearance(TypographyStyle.BodyXLarge)
        anorTextView.setTextColor(ColorAttrResolver.resolve(R.attr.colorTableRowValue, anorTextView.getContext()))
        anorTextView.setEllipsize(TextUtils.TruncateAt.END)
        addView(anorTextView)
        valueView = anorTextView
        // Placeholder texts appear only in the layout editor preview.
        if (isInEditMode()) {
            setName("Name")
            setValue("Value")
        }
        // Gravity 17 centres the children, orientation 1 stacks them vertically, and the row
        // itself spans the parent's width.
        setGravity(17)
        setOrientation(1)
        setLayoutParams(LayoutParams(-1, -2))
    }

    fun setName(resId: Int) {
        nameView.setText(resId)
    }

    fun setValue(resId: Int) {
        valueView.setText(resId)
    }

    fun setName(text: CharSequence?) {
        nameView.setText(text)
    }

    fun setValue(text: CharSequence?) {
        valueView.setText(text)
    }
}
