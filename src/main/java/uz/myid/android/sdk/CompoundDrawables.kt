package uz.myid.android.sdk

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/**
 * Sets compound drawables by resource id at their intrinsic size; a null id keeps that side's
 * current drawable.
 */
fun TextView.setCompoundDrawablesWithIds(
    @DrawableRes start: Int? = null,
    @DrawableRes top: Int? = null,
    @DrawableRes end: Int? = null,
    @DrawableRes bottom: Int? = null,
) {
    val (prevStart, prevTop, prevEnd, prevBottom) = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        start?.let { ContextCompat.getDrawable(context, it) } ?: prevStart,
        top?.let { ContextCompat.getDrawable(context, it) } ?: prevTop,
        end?.let { ContextCompat.getDrawable(context, it) } ?: prevEnd,
        bottom?.let { ContextCompat.getDrawable(context, it) } ?: prevBottom,
    )
}

/** Tints the compound drawables. */
fun TextView.setDrawableTint(tint: ColorStateList) = TextViewCompat.setCompoundDrawableTintList(this, tint)
