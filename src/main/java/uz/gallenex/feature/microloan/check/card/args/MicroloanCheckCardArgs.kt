/*
 * Carries a loan id and the name of the screen it came from between Android components as a
 * Parcelable. writeToParcel writes the long and then the string, and CardArgsCreator reads them
 * back in that same order.
 */
package uz.gallenex.feature.microloan.check.card.args

import android.os.Parcel
import android.os.Parcelable

class MicroloanCheckCardArgs(
    val loanId: Long,
    val screenFrom: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(loanId)
        out.writeString(screenFrom)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroloanCheckCardArgs> = CardArgsCreator()
    }

    class CardArgsCreator : Parcelable.Creator<MicroloanCheckCardArgs> {
        override fun createFromParcel(parcel: Parcel): MicroloanCheckCardArgs {
            val loanId = parcel.readLong()
            // The !! throws if the parcel holds a null string, because screenFrom is non-null.
            val screenFrom = parcel.readString()!!
            return MicroloanCheckCardArgs(loanId, screenFrom)
        }

        override fun newArray(size: Int): Array<MicroloanCheckCardArgs?> =
            arrayOfNulls(size)
    }
}
