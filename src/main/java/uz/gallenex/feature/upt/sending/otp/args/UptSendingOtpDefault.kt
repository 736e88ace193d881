/*
 * Holds the data an OTP step starts with: an expiry in seconds, a phone number, an OTP id and a
 * request string. It is parceled as one int followed by three strings.
 */
package uz.gallenex.feature.upt.sending.otp.args

import android.os.Parcel
import android.os.Parcelable

data class UptSendingOtpDefault(
    val expiryTimeSeconds: Int,
    val phoneNumber: String,
    val otpId: String,
    val request: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(expiryTimeSeconds)
        out.writeString(phoneNumber)
        out.writeString(otpId)
        out.writeString(request)
    }

    class OtpDefaultCreator : Parcelable.Creator<UptSendingOtpDefault> {
        /**
         * Reads in the same order that writeToParcel wrote. Each string is asserted non-null with
         * !!, so a parcel holding a null string throws NullPointerException on restore.
         */
        override fun createFromParcel(parcel: Parcel): UptSendingOtpDefault {
            return UptSendingOtpDefault(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UptSendingOtpDefault>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UptSendingOtpDefault> = OtpDefaultCreator()
    }
}
