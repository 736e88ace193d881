/*
 * Carries an application id, a status and two display strings to the review result screen through
 * a Parcel. The status is stored by its enum name and restored with valueOf. Both methods follow
 * the order applicationId, status, subtitle, title.
 */
package uz.gallenex.feature.installment.review.result.args

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.ApplicationStatus2 as R94

class InstallmentReviewResultArgs(
    val applicationId: Long,
    val subtitle: String,
    val title: String,
    val status: R94,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(applicationId)
        parcel.writeString(status.name)
        parcel.writeString(subtitle)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstallmentReviewResultArgs> {
        /**
         * valueOf throws IllegalArgumentException if the stored name matches no constant of R94.
         */
        override fun createFromParcel(parcel: Parcel): InstallmentReviewResultArgs = InstallmentReviewResultArgs(
            applicationId = parcel.readLong(),
            status = R94.valueOf(parcel.readString()!!),
            subtitle = parcel.readString()!!,
            title = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<InstallmentReviewResultArgs?> = arrayOfNulls(size)
    }
}
