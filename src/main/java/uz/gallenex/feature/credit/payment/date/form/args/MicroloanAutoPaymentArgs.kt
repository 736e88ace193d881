/*
 * Carries a loan id, a client id and two optional Long dates through a Parcel. Each date is
 * written as 0 alone when it is null, or as 1 followed by the value. The reader must check the
 * same markers in the same order.
 */
package uz.gallenex.feature.credit.payment.date.form.args

import android.os.Parcel
import android.os.Parcelable

class MicroloanAutoPaymentArgs(
    val loanId: Long,
    val startDate: Long?,
    val endDate: Long?,
    val clientId: String,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeLong(loanId)
        out.writeString(clientId)
        // Nullable values: 0 for null, otherwise a presence marker followed by the value
        if (startDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeLong(startDate)
        }
        if (endDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeLong(endDate)
        }
    }

    companion object CREATOR : Parcelable.Creator<MicroloanAutoPaymentArgs> {
        /**
         * Named arguments are evaluated in the order written here, not in declaration order. So
         * the reads go loanId, clientId, startDate, endDate, just as writeToParcel wrote them. For
         * example, if only endDate is set, the parcel holds 0, then 1 and the value.
         */
        override fun createFromParcel(parcel: Parcel) =
            MicroloanAutoPaymentArgs(
                loanId = parcel.readLong(),
                clientId = parcel.readString()!!,
                startDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                endDate = if (parcel.readInt() == 0) null else parcel.readLong(),
            )

        override fun newArray(size: Int) = arrayOfNulls<MicroloanAutoPaymentArgs?>(size)
    }
}
