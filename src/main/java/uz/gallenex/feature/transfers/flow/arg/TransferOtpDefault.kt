/*
 * Holds the base OTP details (expiry in seconds, phone number, optional OTP id and request string)
 * as a Parcelable that TransferOtpArgs nests inline in its own parcel.
 */
package uz.gallenex.feature.transfers.flow.arg

import android.os.Parcel
import android.os.Parcelable

data class TransferOtpDefault(
    val expiryTimeSeconds: Int,
    val phoneNumber: String,
    val otpId: String?,
    val request: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferOtpDefault> = object : Parcelable.Creator<TransferOtpDefault> {
            override fun createFromParcel(parcel: Parcel): TransferOtpDefault = TransferOtpDefault(
                expiryTimeSeconds = parcel.readInt(),
                phoneNumber = parcel.readString()!!,
                otpId = parcel.readString(),
                request = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TransferOtpDefault?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order here is an int and then three strings, and it must match the creator: otpId
        // may be null, but a null phoneNumber or request would make the reader's !! throw.
        out.writeInt(expiryTimeSeconds)
        out.writeString(phoneNumber)
        out.writeString(otpId)
        out.writeString(request)
    }
}
