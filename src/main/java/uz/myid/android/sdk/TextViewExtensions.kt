package uz.myid.android.sdk

import android.content.res.ColorStateList
import android.os.Build
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import androidx.core.widget.TextViewCompat
import androidx.core.widget.TintableCompoundDrawablesView
import uz.gallenex.legacy.core.Currency

/**
 * From API 24 the tint goes through TintHelperApi24; below that only TintableCompoundDrawablesView views
 * are tinted, others are left unchanged.
 */
infix fun TextView.setTextTint(colorStateList: ColorStateList) {
    if (Build.VERSION.SDK_INT >= 24) {
        TintHelperApi24.applyTint(
            this,
            colorStateList
        )
    } else if (this is TintableCompoundDrawablesView) {
        setSupportCompoundDrawablesTintList(colorStateList)
    }
}

/**
 * A null resource keeps the current drawable on that side, so callers can replace one side only.
 */
fun TextView.setCompoundDrawablesRes(startDrawableResId: Int? = null, topDrawableResId: Int? = null, endDrawableResId: Int? = null, bottomDrawableResId: Int? = null) {
    val (prevStart, prevTop, prevEnd, prevBottom) = compoundDrawablesRelative

    val newStart = startDrawableResId?.let { ColorAttrResolver.resolveDrawable(it, context) } ?: prevStart
    val newTop = topDrawableResId?.let { ColorAttrResolver.resolveDrawable(it, context) } ?: prevTop
    val newEnd = endDrawableResId?.let { ColorAttrResolver.resolveDrawable(it, context) } ?: prevEnd
    val newBottom = bottomDrawableResId?.let { ColorAttrResolver.resolveDrawable(it, context) } ?: prevBottom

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

/** Tints compound drawables through the platform call (API 23 and later). */
object TintHelperApi24 {
    fun applyTint(textView: TextView, colorStateList: ColorStateList) =
        TextViewCompat.setCompoundDrawableTintList(textView, colorStateList)
}

/** The extensions above for callers that name this file's functions through an object. */
object TextViewExtensions {
    fun setTextTint(textView: TextView, colorStateList: ColorStateList) = textView.setTextTint(colorStateList)

    fun setTextAppearance(textView: TextView, resId: Int) = textView.setTextAppearanceCompat(resId)
}

/** Calls [action] with the new text after each change of this view's text. */
fun TextView.onTextChanged(action: (CharSequence?) -> Unit) {
    doOnTextChanged { text, _, _, _ -> action(text) }
}

/** Focuses this view and opens the soft keyboard on it. */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** The app's language code ("ru", "uz", "en"), the key of the name maps. */
val appLang: String
    get() = AppLanguage.appLang

/**
 * This amount grouped by thousands with its currency. [isMinorUnits]: the value is in hundredths
 * (tiyins) and is divided by 100 first; [showFraction]: up to two decimals are shown.
 */
fun Long.toFormattedAmount(currency: Currency, showFraction: Boolean, isMinorUnits: Boolean): String {
    val value = if (isMinorUnits) this / 100.0 else this.toDouble()
    return FormatUtils.formatAmount(value, currency, if (showFraction) 2 else 0)
}
