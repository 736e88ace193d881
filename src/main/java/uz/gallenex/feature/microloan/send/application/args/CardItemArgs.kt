/*
 * Parcelable pair of an optional pan and expiry, written and read as two strings in that order.
 * MicroloanSendApplicationArgs writes and reads it inline through CREATOR.
 */
package uz.gallenex.feature.microloan.send.application.args

import android.os.Parcel
import android.os.Parcelable

data class CardItemArgs(val pan: String? = null, val expiry: String? = null): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pan)
        parcel.writeString(expiry)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CardItemArgsCreator : Parcelable.Creator<CardItemArgs> {
        override fun createFromParcel(parcel: Parcel): CardItemArgs {
            // Read order matches write order, and null strings come back as null.
            return CardItemArgs(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CardItemArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardItemArgs> = CardItemArgsCreator()
    }
}
