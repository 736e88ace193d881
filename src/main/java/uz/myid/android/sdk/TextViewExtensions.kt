package uz.myid.android.sdk

import android.content.res.ColorStateList
import android.os.Build
import android.widget.TextView

/**
 * From API 24 the tint goes through TintHelperApi24; below that only SupportCompoundTextView views
 * are tinted, others are left unchanged.
 */
infix fun TextView.setTextTint(colorStateList: ColorStateList) {
    if (Build.VERSION.SDK_INT >= 24) {
        TintHelperApi24.applyTint(
            this,
            colorStateList
        )
    } else if (this is SupportCompoundTextView) {
        setSupportCompoundDrawablesTintList(colorStateList)
    }
}

/**
 * A null resource keeps the current drawable on that side, so callers can replace one side only.
 */
fun TextView.compoundDrawablesRelative(startRes: Int? = null, topRes: Int? = null, endRes: Int? = null, bottomRes: Int? = null) {
    val (prevStart, prevTop, prevEnd, prevBottom) = compoundDrawablesRelative

    val newStart = startRes?.let { ColorAttrResolver.resolve(it, context) } ?: prevStart
    val newTop = topRes?.let { ColorAttrResolver.resolve(it, context) } ?: prevTop
    val newEnd = endRes?.let { ColorAttrResolver.resolve(it, context) } ?: prevEnd
    val newBottom = bottomRes?.let { ColorAttrResolver.resolve(it, context) } ?: prevBottom

    // Intrinsic bounds are used, so each drawable keeps its own size.
    setCompoundDrawablesRelativeWithIntrinsicBounds(newStart, newTop, newEnd, newBottom)
}

/**
 * The context overload is used below API 23, where the single-argument form is not available.
 */
fun TextView.setTextAppearanceCompat(resId: Int) = if (Build.VERSION.SDK_INT >= 23) {
    this.setTextAppearance(resId)
} else {
    this.setTextAppearance(context, resId)
}
