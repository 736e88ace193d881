/*
 * Packs an application id and a restored flag into a Parcel, writing the long before the flag.
 */
package uz.gallenex.feature.installment.issue.stage.args

import android.os.Parcel
import android.os.Parcelable

class InstallmentIssueStageArgs(val applicationId: Long, val restored: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(applicationId)
        // The Boolean is stored as an int, and createFromParcel reads any nonzero value as true,
        // so 1 gives true and 0 gives false.
        writeInt(if (restored) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentIssueStageArgs> = StageArgsCreator()
    }

    class StageArgsCreator : Parcelable.Creator<InstallmentIssueStageArgs> {
        override fun createFromParcel(source: Parcel) =
            InstallmentIssueStageArgs(source.readLong(), source.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<InstallmentIssueStageArgs?>(size)
    }
}
