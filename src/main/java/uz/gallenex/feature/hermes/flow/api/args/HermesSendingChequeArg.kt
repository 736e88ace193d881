/*
 * Holds the details of one sent transfer (amounts, rate, accounts, names, currencies, commission,
 * status and date) and writes them to a Parcel by hand. writeToParcel and CREATOR.createFromParcel
 * must walk the fields in exactly the same sequence. That sequence differs from the constructor's.
 */
package uz.gallenex.feature.hermes.flow.api.args

import android.os.Parcel
import android.os.Parcelable

class HermesSendingChequeArg(
    val exchangeRate: Double,
    val senderCurrency: String,
    val senderAmount: Long,
    val senderMaskedAccount: String,
    val senderAccountName: String,
    val receiverAccount: String,
    val receiverAmount: Long,
    val receiverFullName: String,
    val receiverCurrency: String,
    val commissionAmount: Long,
    val status: String,
    val transactionDate: String,
    val timestamp: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A Parcel stores no field names, so any reordering here must be mirrored in createFromParcel.
     * One mismatch shifts every later read, for example reading a string slot as a long.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(senderAmount)
        out.writeDouble(exchangeRate)
        out.writeLong(receiverAmount)
        out.writeString(senderCurrency)
        out.writeString(senderMaskedAccount)
        out.writeString(senderAccountName)
        out.writeString(receiverAccount)
        out.writeString(receiverFullName)
        out.writeLong(commissionAmount)
        out.writeString(receiverCurrency)
        out.writeString(status)
        out.writeString(transactionDate)
        out.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HermesSendingChequeArg> {
            // Kotlin evaluates named arguments in the order they are written, not in parameter
            // order, so these reads follow the write sequence above. Each !! throws if its string
            // slot held null.
            override fun createFromParcel(p: Parcel) = HermesSendingChequeArg(
                senderAmount = p.readLong(),
                exchangeRate = p.readDouble(),
                receiverAmount = p.readLong(),
                senderCurrency = p.readString()!!,
                senderMaskedAccount = p.readString()!!,
                senderAccountName = p.readString()!!,
                receiverAccount = p.readString()!!,
                receiverFullName = p.readString()!!,
                commissionAmount = p.readLong(),
                receiverCurrency = p.readString()!!,
                status = p.readString()!!,
                transactionDate = p.readString()!!,
                timestamp = p.readLong()
            )

            override fun newArray(size: Int): Array<HermesSendingChequeArg?> = arrayOfNulls(size)
        }
    }
}
