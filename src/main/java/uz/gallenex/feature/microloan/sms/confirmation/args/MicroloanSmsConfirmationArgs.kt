/*
 * Carries a timestamp, client id, card number, expiry and phone into the SMS confirmation screen
 * as a Parcelable. writeToParcel flattens the fields, and the nested creator rebuilds them;
 * Android finds that creator through the CREATOR field by name.
 */
package uz.gallenex.feature.microloan.sms.confirmation.args

import android.os.Parcel
import android.os.Parcelable

class MicroloanSmsConfirmationArgs(
    val timestamp: Long,
    val clientId: String,
    val pan: String,
    val expiry: String,
    val phone: String
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes clientId before timestamp, which is not the constructor order. createFromParcel reads
     * in this same order, so any reordering or added field must change both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        dest.writeLong(timestamp)
        dest.writeString(pan)
        dest.writeString(expiry)
        dest.writeString(phone)
    }

    class MicroloanSmsConfirmationArgsCreator : Parcelable.Creator<MicroloanSmsConfirmationArgs> {
        override fun createFromParcel(parcel: Parcel): MicroloanSmsConfirmationArgs {
            val clientId = parcel.readString()!!
            val timestamp = parcel.readLong()
            val pan = parcel.readString()!!
            val expiry = parcel.readString()!!
            val phone = parcel.readString()!!
            return MicroloanSmsConfirmationArgs(timestamp, clientId, pan, expiry, phone)
        }

        override fun newArray(size: Int): Array<MicroloanSmsConfirmationArgs?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MicroloanSmsConfirmationArgs> = MicroloanSmsConfirmationArgsCreator()
    }
}
