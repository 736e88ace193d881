/*
 * Holds the data of a one-time-password step: its id, masked phone number, expiry in seconds,
 * reference number and a Param. It moves through a Parcel with the fields written and read in one
 * fixed order, and the Param comes last.
 */
package gallenex.legacy.feature.tinkoff.api.models

import android.os.Parcel
import android.os.Parcelable

import gallenex.legacy.feature.tinkoff.api.models.request.Param

data class OTPArg(
    val otpId: String,
    val maskedPhoneNumber: String,
    val expiryTimeSeconds: Int,
    val platformReferenceNumber: String,
    val param: Param
) : Parcelable {
    /**
     * The expiry is read as a raw int between the second and fourth strings. Any shift in this
     * order would misread every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        Param.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otpId)
        parcel.writeString(maskedPhoneNumber)
        parcel.writeInt(expiryTimeSeconds)
        parcel.writeString(platformReferenceNumber)
        param.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OTPArg> {
            override fun createFromParcel(parcel: Parcel): OTPArg {
                return OTPArg(parcel)
            }

            override fun newArray(size: Int): Array<OTPArg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
