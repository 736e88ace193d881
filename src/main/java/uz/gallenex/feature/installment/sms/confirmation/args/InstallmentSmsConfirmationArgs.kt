/*
 * Carries the installment id, card number, expiry, phone and the screen that requested
 * confirmation. It writes them field by field in a fixed order that the creator reads back in the
 * same sequence.
 */
package uz.gallenex.feature.installment.sms.confirmation.args

import android.os.Parcel
import android.os.Parcelable

class InstallmentSmsConfirmationArgs(
    val installmentId: Long,
    val pan: String,
    val expiry: String,
    val phone: String,
    val requestingScreen: RequestingScreen,
) : Parcelable {

    enum class RequestingScreen {
        ADD_CARD, SELECT_CARD;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(installmentId)
        out.writeString(pan)
        out.writeString(expiry)
        out.writeString(phone)
        // The enum is stored by its name, so renaming a constant makes valueOf throw on parcels
        // written under the old name.
        out.writeString(requestingScreen.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstallmentSmsConfirmationArgs> {
        override fun createFromParcel(parcel: Parcel): InstallmentSmsConfirmationArgs {
            return InstallmentSmsConfirmationArgs(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                RequestingScreen.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<InstallmentSmsConfirmationArgs?> {
            return arrayOfNulls(size)
        }
    }
}
