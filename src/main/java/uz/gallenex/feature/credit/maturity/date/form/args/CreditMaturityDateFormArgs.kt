/*
 * Carries a client id, four Long date values, an optional auto-payment flag and an optional note
 * through a Parcel. writeToParcel and createFromParcel must handle the fields in the same order,
 * because a Parcel has no field names.
 */
package uz.gallenex.feature.credit.maturity.date.form.args

import android.os.Parcel
import android.os.Parcelable

class CreditMaturityDateFormArgs(
    val clientId: String,
    val startDate: Long,
    val endDate: Long,
    val minDate: Long,
    val maxDate: Long,
    val autoPaymentEnabled: Boolean?,
    val paymentNote: String?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(clientId)
        out.writeLong(startDate)
        out.writeLong(endDate)
        out.writeLong(minDate)
        out.writeLong(maxDate)
        // Nullable flag: 0 for null, otherwise a presence marker followed by the value
        out.writeInt(
            if (autoPaymentEnabled == null) {
                0
            } else {
                // This runs while the outer writeInt argument is being worked out, so the marker 1
                // is written before the value. True is stored as 1, 1 and false as 1, 0, which
                // matches the two reads in createFromParcel.
                out.writeInt(1)
                if (autoPaymentEnabled) 1 else 0
            },
        )
        out.writeString(paymentNote)
    }

    companion object CREATOR : Parcelable.Creator<CreditMaturityDateFormArgs> {
        /**
         * The reads follow writeToParcel's order exactly. One read out of place would give every
         * later field the wrong value.
         */
        override fun createFromParcel(parcel: Parcel) =
            CreditMaturityDateFormArgs(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )

        override fun newArray(size: Int) = arrayOfNulls<CreditMaturityDateFormArgs?>(size)
    }
}
