package uz.gallenex.legacy.card.api.base

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.abs

data class Amount(
    val value: Long,
    val currency: Currency
) : Parcelable {
    companion object {
        /**
         * Keeps the currency of the given amount and replaces only its value.
         */
        fun withValue(amount: Amount, value: Long) = amount.run { Amount(value, currency) }

        /** Reads what [writeToParcel] writes: the value, then the currency's name. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Amount> {
            override fun createFromParcel(source: Parcel) =
                Amount(source.readLong(), Currency.valueOf(source.readString()!!))

            override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
        dest.writeString(currency.name)
    }

    /**
     * Value is in hundredths; integer division truncates toward zero, so -150 gives -1.
     */
    val units
        get() = value / 100

    // Magnitude of the truncated remainder, so the fractional part is never negative
    val cents
        get() = abs(value % 100L)
}
