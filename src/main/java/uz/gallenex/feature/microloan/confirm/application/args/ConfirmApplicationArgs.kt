/*
 * Packs a loan id, an application number and a client id into a Parcelable for passing between
 * screens. The fields are written as loanId, clientId, applicationNumber, which is not the
 * constructor order.
 */
package uz.gallenex.feature.microloan.confirm.application.args

import android.os.Parcel
import android.os.Parcelable

class ConfirmApplicationArgs(
    val loanId: Long,
    val applicationNumber: Long,
    val clientId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(loanId)
        out.writeString(clientId)
        out.writeLong(applicationNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmApplicationArgs> =
            ConfirmApplicationArgsCreator()
    }

    class ConfirmApplicationArgsCreator : Parcelable.Creator<ConfirmApplicationArgs> {
        override fun createFromParcel(parcel: Parcel): ConfirmApplicationArgs {
            // The named arguments are evaluated top to bottom, so the reads run long, string,
            // long, matching the write order. Swapping the two long reads would silently exchange
            // loanId and applicationNumber.
            return ConfirmApplicationArgs(
                loanId = parcel.readLong(),
                clientId = parcel.readString()!!,
                applicationNumber = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ConfirmApplicationArgs?> =
            arrayOfNulls(size)
    }
}
