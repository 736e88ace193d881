package uz.gallenex.legacy.card.api.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Amount(
    val value: Long,
    val currency: Currency
) : Parcelable {
    companion object {
        /**
         * Keeps the currency of the given amount and replaces only its value.
         */
        fun withValue(amount: Amount, value: Long) = amount.run { Amount(value, currency) }
    }

    /**
     * Value is in hundredths; integer division truncates toward zero, so -150 gives -1.
     */
    val units
        get() = value / 100

    // Floor modulo, so the fractional part is never negative
    val cents
        get() = value.mod(100L)
}
