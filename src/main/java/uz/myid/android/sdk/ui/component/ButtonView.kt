/*
 * Text view styled as a single-line, centered, bold primary button with a fixed background and
 * vertical padding. Its text color switches between two colors depending on whether the view is
 * enabled. Both constructors apply the same setup line for line, so any style change has to be
 * made in both.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.dpToPx
import uz.myid.android.sdk.setFontRes
import uz.myid.android.sdk.setInteractive

class ButtonView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.myid_shape_primary_button_background)
        setEllipsize(TextUtils.TruncateAt.END)
        setGravity(Gravity.CENTER)
        setFontRes(R.font.myid_font_bold)
        setIncludeFontPadding(false)
        setAllCaps(false)
        setLetterSpacing(0.05f)
        setLines(1)
        setMinLines(1)
        setMaxLines(1)
        // Only the vertical padding is set, at 15 converted by dpToPx, and the horizontal padding
        // is zero.
        setPadding(0, dpToPx(15, context), 0, dpToPx(15, context))
        setTextColor(getButtonTextColor())
        // A float size without a unit is read as sp.
        setTextSize(16.0f)
        setInteractive(false)
    }

    /**
     * Builds a color list where the enabled state comes first. The empty state set matches
     * anything, so it supplies the disabled color only because lookup takes the first matching
     * entry.
     */
    private fun getButtonTextColor(): ColorStateList {
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val enabledColor = ContextCompat.getColor(context, R.color.myid_button_content_color)
        val disabledColor = ContextCompat.getColor(context, R.color.myid_button_content_disabled_color)
        val colors = intArrayOf(enabledColor, disabledColor)
        return ColorStateList(states, colors)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundResource(R.drawable.myid_shape_primary_button_background)
        setEllipsize(TextUtils.TruncateAt.END)
        setGravity(Gravity.CENTER)
        setFontRes(R.font.myid_font_bold)
        setIncludeFontPadding(false)
        setAllCaps(false)
        setLetterSpacing(0.05f)
        setLines(1)
        setMinLines(1)
        setMaxLines(1)
        setPadding(0, dpToPx(15, context), 0, dpToPx(15, context))
        setTextColor(getButtonTextColor())
        setTextSize(16.0f)
        setInteractive(false)
    }
}
