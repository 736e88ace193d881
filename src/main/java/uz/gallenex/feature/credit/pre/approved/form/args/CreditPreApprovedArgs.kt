/*
 * Wraps one optional body string so it can be passed in a Parcel. The string is the only thing
 * written, and a null written there is read back as null.
 */
package uz.gallenex.feature.credit.pre.approved.form.args

import android.os.Parcel
import android.os.Parcelable

data class CreditPreApprovedArgs(
    val bodyText: String?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(bodyText)
    }

    companion object CREATOR : Parcelable.Creator<CreditPreApprovedArgs> {
        override fun createFromParcel(parcel: Parcel) = CreditPreApprovedArgs(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<CreditPreApprovedArgs?>(size)
    }
}
