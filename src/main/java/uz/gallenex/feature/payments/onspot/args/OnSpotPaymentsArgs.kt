/*
 * Passes an optional entry-point string between Android components as a Parcelable holding that
 * one nullable string, read back through the nested creator exposed as CREATOR; equality, hashing
 * and toString use that field alone.
 */
package uz.gallenex.feature.payments.onspot.args

import android.os.Parcel
import android.os.Parcelable

class OnSpotPaymentsArgs(val entryPoint: String?) : Parcelable {

    class OnSpotPaymentsArgsCreator : Parcelable.Creator<OnSpotPaymentsArgs> {

        override fun createFromParcel(parcel: Parcel): OnSpotPaymentsArgs {
            // Reads back the one string writeToParcel wrote, so a null entry point survives the
            // round trip.
            return OnSpotPaymentsArgs(parcel.readString())
        }

        override fun newArray(size: Int): Array<OnSpotPaymentsArgs?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entryPoint)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnSpotPaymentsArgs> = OnSpotPaymentsArgsCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSpotPaymentsArgs) return false

        if (entryPoint != other.entryPoint) return false

        return true
    }

    override fun hashCode(): Int {
        return entryPoint?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OnSpotPaymentsArgs(entryPoint=$entryPoint)"
    }
}
