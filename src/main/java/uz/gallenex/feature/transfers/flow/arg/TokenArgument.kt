/*
 * Carries one token string as a Parcelable, so the parcel holds only that string, written by
 * writeToParcel and read back by the creator.
 */
package uz.gallenex.feature.transfers.flow.arg

import android.os.Parcel
import android.os.Parcelable

data class TokenArgument(val token: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenArgument> = object : Parcelable.Creator<TokenArgument> {
            // A null string in the parcel makes the !! throw here.
            override fun createFromParcel(parcel: Parcel): TokenArgument = TokenArgument(
                token = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TokenArgument?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
    }
}
