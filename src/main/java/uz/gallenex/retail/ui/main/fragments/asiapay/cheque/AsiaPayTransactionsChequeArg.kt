/*
 * Holds the details of one AsiaPay transaction cheque and flattens them into an Android Parcel by
 * hand. writeToParcel writes the fields in a fixed sequence, and the CREATOR's ChequeArgCreator
 * reads them back in exactly that sequence, so the two methods form one layout and must change
 * together.
 */
package uz.gallenex.retail.ui.main.fragments.asiapay.cheque

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayTransactionStatus
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayUsagePlace
import uz.gallenex.resource.text.Text

/**
 * statusImg is a drawable resource id and travels through the parcel as a plain int.
 */
internal data class AsiaPayTransactionsChequeArg(
    val idOrder: Long,
    val idOrderAsiaPay: Long,
    val amount: Long,
    val writeOffAmount: Long,
    val rateOnTheDayOfTransfer: String,
    val receiptCard: String,
    val writeOffCard: String,
    val countryOfIssue: String,
    val bankName: String,
    val transferNumber: String,
    val statusText: Text,
    val statusDesc: Text,
    @DrawableRes val statusImg: Int,
    val status: AsiaPayTransactionStatus?,
    val usagePlace: AsiaPayUsagePlace
) : Parcelable {

    /**
     * The sequence of writes is the layout; if a field is added or reordered here without the same
     * change in createFromParcel, later values are read into the wrong fields or fail to read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(idOrder)
        out.writeLong(idOrderAsiaPay)
        out.writeLong(amount)
        out.writeLong(writeOffAmount)
        out.writeString(rateOnTheDayOfTransfer)
        out.writeString(receiptCard)
        out.writeString(writeOffCard)
        out.writeString(countryOfIssue)
        out.writeString(bankName)
        out.writeString(transferNumber)
        out.writeParcelable(statusText, flags)
        out.writeParcelable(statusDesc, flags)
        out.writeInt(statusImg)
        // status may be null; writeParcelable writes a null marker for it, which readParcelable
        // turns back into null.
        out.writeParcelable(status, flags)
        out.writeParcelable(usagePlace, flags)
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AsiaPayTransactionsChequeArg> = ChequeArgCreator()

        private class ChequeArgCreator : Parcelable.Creator<AsiaPayTransactionsChequeArg> {
            // The !! calls make reading fail with a NullPointerException if a string or a required
            // parcelable comes back null; only status may be null.
            override fun createFromParcel(parcel: Parcel): AsiaPayTransactionsChequeArg {
                return AsiaPayTransactionsChequeArg(
                    idOrder = parcel.readLong(),
                    idOrderAsiaPay = parcel.readLong(),
                    amount = parcel.readLong(),
                    writeOffAmount = parcel.readLong(),
                    rateOnTheDayOfTransfer = parcel.readString()!!,
                    receiptCard = parcel.readString()!!,
                    writeOffCard = parcel.readString()!!,
                    countryOfIssue = parcel.readString()!!,
                    bankName = parcel.readString()!!,
                    transferNumber = parcel.readString()!!,
                    statusText = parcel.readParcelable(AsiaPayTransactionsChequeArg::class.java.classLoader)!!,
                    statusDesc = parcel.readParcelable(AsiaPayTransactionsChequeArg::class.java.classLoader)!!,
                    statusImg = parcel.readInt(),
                    status = parcel.readParcelable(AsiaPayTransactionsChequeArg::class.java.classLoader),
                    usagePlace = parcel.readParcelable(AsiaPayTransactionsChequeArg::class.java.classLoader)!!
                )
            }

            // Gives Android a typed array of nulls of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<AsiaPayTransactionsChequeArg?>(size)
        }
    }
}
