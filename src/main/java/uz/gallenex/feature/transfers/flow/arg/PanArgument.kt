/*
 * Wraps a single pan string as a Parcelable argument: writeToParcel writes just that string and
 * the creator reads it back from the same position.
 */
package uz.gallenex.feature.transfers.flow.arg

import android.os.Parcel
import android.os.Parcelable

data class PanArgument(val pan: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PanArgument> = object : Parcelable.Creator<PanArgument> {
            // Reading throws if the parcel holds a null string at this position.
            override fun createFromParcel(parcel: Parcel): PanArgument = PanArgument(
                pan = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<PanArgument?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pan)
    }
}
