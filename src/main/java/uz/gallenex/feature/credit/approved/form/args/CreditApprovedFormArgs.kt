/*
 * Carries a client id plus offer and product ids between Android components through hand-written
 * Parcelable serialization, where the companion CREATOR rebuilds an instance from a Parcel.
 */
package uz.gallenex.feature.credit.approved.form.args

import android.os.Parcel
import android.os.Parcelable

data class CreditApprovedFormArgs(
    val clientId: String,
    val offerId: Long,
    val productId: Long
) : Parcelable {

    /**
     * Write order must match the reads in createFromParcel; swapping either side silently
     * exchanges the two Long values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeLong(offerId)
        parcel.writeLong(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditApprovedFormArgs> {
        /**
         * The !! throws if a null string sits at this position in the parcel.
         */
        override fun createFromParcel(parcel: Parcel): CreditApprovedFormArgs {
            return CreditApprovedFormArgs(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CreditApprovedFormArgs?> {
            return arrayOfNulls(size)
        }
    }
}
