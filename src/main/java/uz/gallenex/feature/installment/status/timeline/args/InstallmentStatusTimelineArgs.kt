/*
 * Parcelable argument that holds only an installment id, written and read back as a single long.
 */
package uz.gallenex.feature.installment.status.timeline.args

import android.os.Parcel
import android.os.Parcelable

class InstallmentStatusTimelineArgs(val installmentId: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(installmentId)
    }

    companion object CREATOR : Parcelable.Creator<InstallmentStatusTimelineArgs> {
        override fun createFromParcel(parcel: Parcel): InstallmentStatusTimelineArgs {
            // Reads back the one long that writeToParcel writes, so the whole parcel layout is
            // just that value.
            return InstallmentStatusTimelineArgs(parcel.readLong())
        }

        override fun newArray(size: Int): Array<InstallmentStatusTimelineArgs?> {
            return arrayOfNulls(size)
        }
    }
}
