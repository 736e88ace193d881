/*
 * Carries the hashcode and pinfl strings as a Parcelable. The nested Creator rebuilds the object,
 * and the companion CREATOR delegates to it.
 */
package uz.gallenex.feature.installment.transfer.data.model

import android.os.Parcel
import android.os.Parcelable

internal data class RemoteIdentificationSuccessResult(
    val hashcode: String,
    val pinfl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hashcode)
        dest.writeString(pinfl)
    }

    class Creator : Parcelable.Creator<RemoteIdentificationSuccessResult> {
        override fun createFromParcel(parcel: Parcel): RemoteIdentificationSuccessResult {
            // Reads in the same order writeToParcel wrote. The !! throws if either string comes
            // back null.
            return RemoteIdentificationSuccessResult(
                hashcode = parcel.readString()!!,
                pinfl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RemoteIdentificationSuccessResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Delegation exposes one Creator instance under the CREATOR name Android looks for.
     */
    companion object CREATOR : Parcelable.Creator<RemoteIdentificationSuccessResult> by Creator()

}
