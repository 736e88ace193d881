/*
 * Transfer status values that can travel in a Parcel. Each constant is written by its name and
 * restored by looking that name up again.
 */
package uz.gallenex.feature.astrasend.flow.api.args

import android.os.Parcel
import android.os.Parcelable

enum class AstraSendTransactionStatus(
    val value: String
) : Parcelable {
    IN_PROGRESS(value = "IN_PROGRESS"),
    FAILED(value = "FAILED"),
    COMPLETED(value = "COMPLETED");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This writes the enum name, not value, and createFromParcel depends on that through
        // valueOf. The two strings are identical for every constant here, but renaming a constant
        // alone changes what is written.
        out.writeString(name)
    }

    object AstraSendTransactionStatusCreator : Parcelable.Creator<AstraSendTransactionStatus> {
        /**
         * valueOf throws IllegalArgumentException for a name matching no constant, and !! throws
         * on a null string.
         */
        override fun createFromParcel(parcel: Parcel) =
            AstraSendTransactionStatus.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AstraSendTransactionStatus?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AstraSendTransactionStatus> = AstraSendTransactionStatusCreator
    }
}
