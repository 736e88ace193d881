package uz.gallenex.feature.transfers.recipients.arg

import android.os.Parcel
import android.os.Parcelable

class TransferRecipientsArg : Parcelable {
    companion object CREATOR : Parcelable.Creator<TransferRecipientsArg> {
        override fun createFromParcel(parcel: Parcel): TransferRecipientsArg {
            return TransferRecipientsArg(parcel)
        }

        override fun newArray(size: Int): Array<TransferRecipientsArg?> {
            return arrayOfNulls(size)
        }
    }

    // Consumes the placeholder value written by writeToParcel
    private constructor(parcel: Parcel) {
        // This read must stay paired with the writeInt in writeToParcel, or the parcel position
        // will go out of step.
        parcel.readInt()
    }

    /**
     * Holds no state, so any two instances carry the same data.
     */
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The class has no state; a single placeholder value is written
        dest.writeInt(1)
    }

}
