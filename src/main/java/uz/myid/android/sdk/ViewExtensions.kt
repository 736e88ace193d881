/*
 * View and TextView extensions for debounced clicks, switching interaction on or off, start
 * drawables, bold highlighting of a substring and setting fonts.
 */
package uz.myid.android.sdk

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import uz.anormobile.retail.R

fun View.setOnClick(onClickAction: () -> Unit) {
    setOnClickListener(DebouncedClickListener20(onClickAction))
}

/**
 * All four flags change together, so a disabled view takes no clicks, long clicks or focus.
 */
fun View.setInteractive(enabled: Boolean) {
    isClickable = enabled
    isEnabled = enabled
    isFocusable = enabled
    isLongClickable = enabled
}

fun TextView.setStartDrawable(@DrawableRes res: Int) {
    // The zeros leave no drawable at the top, end or bottom.
    setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
}

fun TextView.highlightSubstring(full: String, substring: String) {
    // Only the first occurrence is made bold; if the substring is absent, indexOf gives -1,
    // setSpan throws, runCatching swallows it and the text stays unchanged.
    runCatching {
        val spannableString = SpannableStringBuilder(full)
        val startIndex = full.indexOf(substring)
        val typeface = FontUtils.getFont(R.font.myid_font_bold, context)
        val boldSpan = CustomTypefaceSpan(typeface)
        spannableString.setSpan(boldSpan, startIndex, startIndex + substring.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text = spannableString
    }
}

fun View.setVisible(visibe: Boolean) {
    // A hidden view is set to GONE, so it takes no layout space.
    if (visibe) visibility = View.VISIBLE
    else visibility = View.GONE
}

fun TextView.setFontRes(@FontRes res: Int) {
    typeface = FontUtils.getFont(res, context)
}
