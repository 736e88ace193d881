/*
 * Enumerates currencies with numeric codes, parcels each by its constant name, and resolves
 * numeric codes through a string-keyed map that falls back to UNKNOWN.
 */
package uz.gallenex.common.card.manager.base

import android.os.Parcel
import android.os.Parcelable

enum class Currency(
    val code: Int
) : Parcelable {

    UZS(860),
    USD(840),
    RUB(643),
    EUR(978),
    GBP(826),
    JPY(392),
    CHF(756),
    UNKNOWN(-1);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the name rather than the code, so createFromParcel rebuilds it with valueOf.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency =
                Currency.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
        }

        // Keyed by numeric code and by upper-case name; "000" is an alias for UZS
        private val LOOKUP: Map<String, Currency> = buildMap<String, Currency>(
            values()
                .size + 1
        ) {
            put("000", UZS)
            values().forEach {
                put(it.code.toString(), it)
                put(it.name.uppercase(), it)
            }

        }

        /**
         * Turns the code into its decimal string: 643 gives "643" and RUB, while 0 has no key and
         * yields UNKNOWN.
         */
        fun fromCode(code: Int): Currency = LOOKUP[code.toString().uppercase()] ?: UNKNOWN
    }
}
