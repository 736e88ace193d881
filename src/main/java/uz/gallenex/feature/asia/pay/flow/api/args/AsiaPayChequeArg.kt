/*
 * A hand-written Parcelable holding four Long amounts, six strings, an optional transaction status
 * and a usage place. writeToParcel and the creator must stay in lockstep, because Parcel stores no
 * field names and values are read back purely by position. Reordering, adding or removing a field
 * on only one side shifts every later read.
 */
package uz.gallenex.feature.asia.pay.flow.api.args

import android.os.Parcel
import android.os.Parcelable

public class AsiaPayChequeArg(
    public val amount: Long,
    public val writeOffAmount: Long,
    public val receiptAmount: Long,
    public val commission: Long,
    public val rateOnTheDayOfTransfer: String,
    public val receiptCard: String,
    public val writeOffCard: String,
    public val countryOfIssue: String,
    public val bankName: String,
    public val transferNumber: String,
    public val transactionStatus: AsiaPayTransactionStatus?,
    public val usagePlace: AsiaPayUsagePlace,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the read order in createFromParcel: four longs, six strings, the
        // status marker and status, then the usage place.
        dest.writeLong(amount)
        dest.writeLong(writeOffAmount)
        dest.writeLong(receiptAmount)
        dest.writeLong(commission)
        dest.writeString(rateOnTheDayOfTransfer)
        dest.writeString(receiptCard)
        dest.writeString(writeOffCard)
        dest.writeString(countryOfIssue)
        dest.writeString(bankName)
        dest.writeString(transferNumber)
        // presence marker followed by the status itself
        if (transactionStatus == null) {
            // 0 marks an absent status. The creator reads this int first and parses a status only
            // when it is non-zero, so both sides must agree on the marker values.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            transactionStatus.writeToParcel(dest, flags)
        }
        // The enum writes its constant name, and AsiaPayUsagePlace's creator reads it back with
        // valueOf.
        usagePlace.writeToParcel(dest, flags)
    }

    public class AsiaPayChequeArgCreator : Parcelable.Creator<AsiaPayChequeArg> {
        override fun createFromParcel(parcel: Parcel): AsiaPayChequeArg = with(parcel) {
            // Each readString()!! relies on the string having been written non-null, which the
            // non-null properties ensure for parcels produced by writeToParcel.
            AsiaPayChequeArg(
                amount = readLong(),
                writeOffAmount = readLong(),
                receiptAmount = readLong(),
                commission = readLong(),
                rateOnTheDayOfTransfer = readString()!!,
                receiptCard = readString()!!,
                writeOffCard = readString()!!,
                countryOfIssue = readString()!!,
                bankName = readString()!!,
                transferNumber = readString()!!,
                transactionStatus = if (readInt() == 0) null else AsiaPayTransactionStatus.CREATOR.createFromParcel(this),
                usagePlace = AsiaPayUsagePlace.CREATOR.createFromParcel(this),
            )
        }

        override fun newArray(size: Int): Array<AsiaPayChequeArg?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AsiaPayChequeArg> = AsiaPayChequeArgCreator()
    }
}
