/*
 * Parcels the data for a transfer confirmation screen: a title, the total amount, the currency and
 * a list of rows. In the parcel, the row count and rows sit between the title and the amount. The
 * creator reads in that interleaved order rather than in the constructor's order.
 */
package uz.gallenex.feature.base.transfer.confirmation.api.args

import android.os.Parcel
import android.os.Parcelable

class TransferConfirmationArgs(
    val informerTitle: String,
    val totalAmount: String,
    val currency: String,
    val tabRows: List<TabRowsData>
) : Parcelable {
    class TransferConfirmationArgsCreator : Parcelable.Creator<TransferConfirmationArgs> {
        override fun createFromParcel(parcel: Parcel): TransferConfirmationArgs =
            with(parcel) {
                val informerTitle = readString()!!
                val size = readInt()
                val tabRows = ArrayList<TabRowsData>(size)
                repeat(size) { tabRows.add(TabRowsData.CREATOR.createFromParcel(parcel)) }
                TransferConfirmationArgs(
                    informerTitle,
                    readString()!!,
                    readString()!!,
                    tabRows
                )
            }
        override fun newArray(size: Int): Array<TransferConfirmationArgs?> = arrayOfNulls(size)
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(informerTitle)
        writeInt(tabRows.size)
        tabRows.forEach { it.writeToParcel(parcel, flags) }
        writeString(totalAmount)
        writeString(currency)
    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferConfirmationArgs> = TransferConfirmationArgsCreator()
    }
}
