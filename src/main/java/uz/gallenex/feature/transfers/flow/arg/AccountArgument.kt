/*
 * Wraps a single account string as a Parcelable argument, and the creator reads back exactly the
 * one string that writeToParcel writes.
 */
package uz.gallenex.feature.transfers.flow.arg

import android.os.Parcel
import android.os.Parcelable

data class AccountArgument(val account: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountArgument> = object : Parcelable.Creator<AccountArgument> {
            // The !! makes reading throw if a null string was written at this position.
            override fun createFromParcel(parcel: Parcel): AccountArgument = AccountArgument(
                account = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AccountArgument?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(account)
    }
}
