/*
 * Carries an optional period, amount limit and banner URL between screens as a Parcelable.
 * writeToParcel and the private parcel constructor must stay in step: amountLimit, then period,
 * then bannerUrl, with each nullable number preceded by an int flag. equals, hashCode and toString
 * all cover the same three fields by value.
 */
package uz.gallenex.feature.transfers.promo.limit.args

import android.os.Parcel
import android.os.Parcelable

class PromoLimitArgs(
    val period: Int?,
    val amountLimit: Long?,
    val bannerUrl: String?,
) : Parcelable {

    /**
     * Gives all-null args, which parcel as two zero flags and a null string.
     */
    constructor() : this(null, null, null)

    companion object CREATOR : Parcelable.Creator<PromoLimitArgs> {
        override fun createFromParcel(parcel: Parcel): PromoLimitArgs {
            return PromoLimitArgs(parcel)
        }

        override fun newArray(size: Int): Array<PromoLimitArgs?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable numbers are stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        amountLimit = if (parcel.readInt() != 0) parcel.readLong() else null,
        period = if (parcel.readInt() != 0) parcel.readInt() else null,
        bannerUrl = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the private constructor's read order, because a mismatch would
     * misalign every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amountLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(amountLimit)
        }
        if (period == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(period)
        }
        parcel.writeString(bannerUrl)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PromoLimitArgs) {
            return false
        }
        return amountLimit == other.amountLimit &&
            period == other.period &&
            bannerUrl == other.bannerUrl
    }

    /**
     * For example, amountLimit null, period 2 and bannerUrl null give 0*31+2 = 2, then 2*31+0 =
     * 62.
     */
    override fun hashCode(): Int {
        var result = amountLimit?.hashCode() ?: 0
        result = result * 31 + (period?.hashCode() ?: 0)
        result = result * 31 + (bannerUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoLimitArgs(amountLimit=$amountLimit, period=$period, bannerUrl=$bannerUrl)"
    }

}
