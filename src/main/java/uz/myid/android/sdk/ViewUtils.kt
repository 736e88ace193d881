package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/**
 * The view and text helpers of PanUtils.kt in the call form where the view (or value) is passed
 * as an argument rather than as the receiver.
 */
object ViewUtils {

    fun shakeView(context: FragmentActivity?, view: TextView) = view.shakeView(context)

    fun scaleInView(duration: Long, view: View) = view.scaleInView(duration)

    fun slideInFromTop(duration: Long, view: View) = view.slideInFromTop(duration)

    fun slideInFromBottom(duration: Long, view: View) = view.slideInFromBottom(duration)

    fun pulseView(duration: Long, view: View) = view.pulseView(duration)

    fun setOnSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setOnSafeClickListener(onSafeClick)

    fun setSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setOnSafeClickListener(onSafeClick)

    fun formatDateWithPadding(date: String) = date.formatDateWithPadding()

    fun formatDateTimeShort(date: String) = date.formatDateTimeShort()

    /** The cheque's date line: "2020-01-31T14:05:09.123+0500" shows as "31.01.2020  14:05". */
    fun formatChequeDate(date: String) = date.formatDateTimeShort()

    fun formatPhoneNumber(phone: String) = phone.formatPhoneNumber()

    fun toAlphaCurrencyCode(code: String) = code.toAlphaCurrencyCode()

    internal fun toIsoDateTime(date: String) = date.toIsoDateTime()

    fun isPrefix22616(account: String) = account.isPrefix22616()

    fun logWithTag(message: String, tag: String) = uz.myid.android.sdk.logWithTag(message, tag)
}
