/*
 * Carries the details of a received transfer for a cheque screen as a Parcelable. It flattens ten
 * fields into a Parcel in a fixed order and rebuilds them in that same order through the nested
 * creator.
 */
package uz.gallenex.feature.astrasend.flow.api.args

import android.os.Parcel
import android.os.Parcelable

class AstraSendReceivingChequeArg(
    val id: String,
    val status: String,
    val amount: Long,
    val exchangeRate: Double,
    val fee: Long,
    val senderName: String,
    val senderCountry: String,
    val receiverCardAndCardName: String,
    val date: String,
    val transactionNumber: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel data has no field names, so this write order must match the read order in
     * createFromParcel exactly. Reordering or inserting a field on one side only shifts every
     * later value, for example reading the fee as the amount.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(status)
        out.writeLong(amount)
        out.writeDouble(exchangeRate)
        out.writeLong(fee)
        out.writeString(senderName)
        out.writeString(senderCountry)
        out.writeString(receiverCardAndCardName)
        out.writeString(date)
        out.writeString(transactionNumber)
    }

    object AstraSendReceivingChequeArgCreator : Parcelable.Creator<AstraSendReceivingChequeArg> {
        /**
         * Arguments are positional and mirror writeToParcel. Each !! throws NullPointerException
         * if a string slot held null, which the non-null constructor parameters keep from
         * happening on write.
         */
        override fun createFromParcel(parcel: Parcel) = AstraSendReceivingChequeArg(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AstraSendReceivingChequeArg?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AstraSendReceivingChequeArg> =
            AstraSendReceivingChequeArgCreator
    }
}
