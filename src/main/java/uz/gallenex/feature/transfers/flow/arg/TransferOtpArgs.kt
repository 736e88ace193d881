/*
 * Bundles the data for a transfer OTP step into one Parcelable: a nested TransferOtpDefault plus
 * sender, receiver, currency, amount and stock fields. writeToParcel and createFromParcel must
 * keep the same field order, because the parcel holds values by position, not by key.
 */
package uz.gallenex.feature.transfers.flow.arg

import android.os.Parcel
import android.os.Parcelable

data class TransferOtpArgs(
    val default: TransferOtpDefault,
    val senderCard: String,
    val senderName: String,
    val receiverCard: String,
    val receiverName: String,
    val currency: String,
    val usdAmount: Double?,
    val exchange: Boolean,
    val isStock: Boolean,
    val currentStock: Long,
    val limitStock: Long,
    val entryPoint: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferOtpArgs> = object : Parcelable.Creator<TransferOtpArgs> {
            // The nested default is read inline through its own creator, without a class name, so
            // it must stay first on both the write and read sides.
            override fun createFromParcel(parcel: Parcel): TransferOtpArgs = TransferOtpArgs(
                default = TransferOtpDefault.CREATOR.createFromParcel(parcel),
                senderCard = parcel.readString()!!,
                senderName = parcel.readString()!!,
                receiverCard = parcel.readString()!!,
                receiverName = parcel.readString()!!,
                currency = parcel.readString()!!,
                usdAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                exchange = parcel.readInt() != 0,
                isStock = parcel.readInt() != 0,
                currentStock = parcel.readLong(),
                limitStock = parcel.readLong(),
                entryPoint = parcel.readString()
            )

            override fun newArray(size: Int): Array<TransferOtpArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        default.writeToParcel(out, flags)
        out.writeString(senderCard)
        out.writeString(senderName)
        out.writeString(receiverCard)
        out.writeString(receiverName)
        out.writeString(currency)
        // A nullable double is stored as a presence flag and then the value: 12.5 writes 1 then
        // 12.5, while null writes only 0, which the reader checks before calling readDouble.
        if (usdAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(usdAmount)
        }
        // Booleans go in as 1 or 0, and the reader takes any nonzero int as true.
        out.writeInt(if (exchange) 1 else 0)
        out.writeInt(if (isStock) 1 else 0)
        out.writeLong(currentStock)
        out.writeLong(limitStock)
        out.writeString(entryPoint)
    }
}
