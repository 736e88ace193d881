package uz.myid.android.sdk

import android.content.Context

/** A header row of a card list: [title] is plain text, a string resource id or a [UiText2]. */
data class HistoryListItem(val title: Any)

/** The text that [text] stands for: a [UiText2] or a resource id is read from the resources, anything else as it is. */
fun Context.resolveText(text: Any): CharSequence = when (text) {
    is UiText2.PlainText -> text.value
    is UiText2.ResText ->
        if (text.formatArgs.isNullOrEmpty()) getString(text.resId)
        else getString(text.resId, *text.formatArgs.toTypedArray())
    else -> resolveText(this, text)
}
