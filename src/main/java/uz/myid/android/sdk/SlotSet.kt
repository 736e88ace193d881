/*
 * Value holder for up to four optional span styles, compared and hashed across all four slots
 * together.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.SpanStyle

public class SlotSet(
    public val first: SpanStyle? = null,
    public val second: SpanStyle? = null,
    public val third: SpanStyle? = null,
    public val fourth: SpanStyle? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotSet) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        return true
    }

    /**
     * Slots are folded in order with a multiplier of 31 and null counting as 0, so equal instances
     * produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        return result
    }
}
