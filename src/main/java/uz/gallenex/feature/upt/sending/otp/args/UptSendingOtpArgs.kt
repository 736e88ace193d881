/*
 * Wraps an UptSendingOtpDefault so it can travel as a Parcelable. All parceling is delegated to
 * the wrapped object, and equality, hashing and printing are based on that one value.
 */
package uz.gallenex.feature.upt.sending.otp.args

import android.os.Parcel
import android.os.Parcelable

class UptSendingOtpArgs(val defaultOtp: UptSendingOtpDefault) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes nothing of its own, so the parcel holds exactly the wrapped object's fields and
     * createFromParcel can hand the parcel straight to UptSendingOtpDefault.CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = defaultOtp.writeToParcel(out, flags)
    class OtpArgsCreator : Parcelable.Creator<UptSendingOtpArgs> {
        override fun createFromParcel(parcel: Parcel) =
            UptSendingOtpArgs(UptSendingOtpDefault.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<UptSendingOtpArgs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UptSendingOtpArgs> = OtpArgsCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UptSendingOtpArgs) return false

        if (defaultOtp != other.defaultOtp) return false

        return true
    }

    override fun hashCode(): Int {
        return defaultOtp.hashCode()
    }

    override fun toString(): String {
        return "UptSendingOtpArgs(default=$defaultOtp)"
    }
}
