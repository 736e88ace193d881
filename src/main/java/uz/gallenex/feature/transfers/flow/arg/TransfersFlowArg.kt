/*
 * Packs the start arguments of the transfers flow (transfer type, optional sender and receiver,
 * optional amount and entry point) into one Parcelable, written and read in a fixed positional
 * order.
 */
package uz.gallenex.feature.transfers.flow.arg

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint

data class TransfersFlowArg(
    val type: TransfersType,
    val sender: Parcelable?,
    val receiver: Parcelable?,
    val amount: Double?,
    val entryPoint: TransferEntryPoint
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransfersFlowArg> = object : Parcelable.Creator<TransfersFlowArg> {
            // Sender and receiver may be any Parcelable: writeParcelable stores the class name
            // before the contents, so readParcelable rebuilds the concrete type with this class
            // loader, or returns null when null was written.
            override fun createFromParcel(parcel: Parcel): TransfersFlowArg = TransfersFlowArg(
                type = parcel.readParcelable<TransfersType>(TransfersFlowArg::class.java.classLoader)!!,
                sender = parcel.readParcelable<Parcelable>(TransfersFlowArg::class.java.classLoader),
                receiver = parcel.readParcelable<Parcelable>(TransfersFlowArg::class.java.classLoader),
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                entryPoint = TransferEntryPoint.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<TransfersFlowArg?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(type, flags)
        out.writeParcelable(sender, flags)
        out.writeParcelable(receiver, flags)
        // Amount uses a presence flag, so 250.0 writes 1 then 250.0, and null writes just 0.
        out.writeInt(amount?.let { 1 } ?: 0)
        if (amount != null) out.writeDouble(amount)
        // entryPoint is written inline without a class name (its name), matching the read above.
        entryPoint.writeToParcel(out, flags)
    }
}
