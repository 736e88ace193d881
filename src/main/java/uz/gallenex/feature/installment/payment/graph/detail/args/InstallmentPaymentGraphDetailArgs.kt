/*
 * Packs one payment-graph entry (its time in milliseconds, date, pan and formatted date) into a
 * Parcel and rebuilds it. writeToParcel and createFromParcel must agree on field order, and that
 * order is date, pan, timeMillis, formattedDate, not the constructor order.
 */
package uz.gallenex.feature.installment.payment.graph.detail.args

import android.os.Parcel
import android.os.Parcelable

class InstallmentPaymentGraphDetailArgs(
    val timeMillis: Long,
    val date: String,
    val pan: String,
    val formattedDate: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(pan)
        parcel.writeLong(timeMillis)
        parcel.writeString(formattedDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstallmentPaymentGraphDetailArgs> {
        /**
         * The named arguments keep reads in the same order as writes. Each !! throws if a string
         * slot reads back null.
         */
        override fun createFromParcel(
            parcel: Parcel,
        ): InstallmentPaymentGraphDetailArgs = InstallmentPaymentGraphDetailArgs(
            date = parcel.readString()!!,
            pan = parcel.readString()!!,
            timeMillis = parcel.readLong(),
            formattedDate = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<InstallmentPaymentGraphDetailArgs?> = arrayOfNulls(size)
    }
}
