/*
 * Carries a microloan flow's transaction id, amount and optional note, nested Parcelable payload
 * and return URL through an Android Parcel. writeToParcel and createFromParcel must keep the same
 * field order, since a Parcel is read back by position; CREATOR exposes the nested creator to the
 * Parcelable runtime.
 */
package uz.gallenex.feature.microloan.flow.args

import android.os.Parcel
import android.os.Parcelable

class MicroloanFlowArgs(
    val transId: String,
    val amount: Long,
    val note: String? = null,
    val payload: Parcelable?= null,
    val returnUrl: String?= null,
) : Parcelable  {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transId)
        out.writeLong(amount)
        out.writeString(note)
        out.writeParcelable(payload, flags)
        out.writeString(returnUrl)
    }

    class FlowArgsCreator : Parcelable.Creator<MicroloanFlowArgs> {
        /**
         * Reads fields in exactly the order they were written and restores the payload with this
         * class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): MicroloanFlowArgs = MicroloanFlowArgs(
            transId = parcel.readString()!!,
            amount = parcel.readLong(),
            note = parcel.readString(),
            payload = parcel.readParcelable(MicroloanFlowArgs::class.java.classLoader),
            returnUrl = parcel.readString()
        )

        override fun newArray(size: Int): Array<MicroloanFlowArgs?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroloanFlowArgs> = FlowArgsCreator()

    }
}
