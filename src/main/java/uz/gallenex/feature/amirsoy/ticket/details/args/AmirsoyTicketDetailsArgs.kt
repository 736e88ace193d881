/*
 * Passes a ticket's journal number and active state through a Parcel, with the boolean stored as
 * an int.
 */
package uz.gallenex.feature.amirsoy.ticket.details.args

import android.os.Parcel
import android.os.Parcelable

class AmirsoyTicketDetailsArgs(
    val ticketJournalNumber: String,
    val isActive:Boolean,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticketJournalNumber)
        // Stored as 1 or 0; the constructor treats any nonzero int as true, so both values
        // round-trip unchanged.
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    internal companion object CREATOR : Parcelable.Creator<AmirsoyTicketDetailsArgs> {
        override fun createFromParcel(parcel: Parcel): AmirsoyTicketDetailsArgs {
            return AmirsoyTicketDetailsArgs(parcel)
        }

        override fun newArray(size: Int): Array<AmirsoyTicketDetailsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
