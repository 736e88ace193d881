/*
 * A character span that sets underline and strike-through to its two flags, so false clears either
 * effect on the paint.
 */
package uz.myid.android.sdk

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(
    val underline: Boolean,
    val strikeThrough: Boolean
) : CharacterStyle() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underline
        ds.isStrikeThruText = strikeThrough
    }
}
