/*
 * Passes a single application id to the review stage screen as a Parcelable, stored as one long.
 */
package uz.gallenex.feature.installment.review.stage.args

import android.os.Parcel
import android.os.Parcelable

class InstallmentReviewStageArgs(
    val applicationId: Long,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(applicationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstallmentReviewStageArgs> {
        /**
         * Reads back exactly the one long that writeToParcel writes, so any new field must be
         * added to both methods in the same position.
         */
        override fun createFromParcel(parcel: Parcel): InstallmentReviewStageArgs = InstallmentReviewStageArgs(
            applicationId = parcel.readLong(),
        )

        override fun newArray(size: Int): Array<InstallmentReviewStageArgs?> = arrayOfNulls(size)
    }
}
