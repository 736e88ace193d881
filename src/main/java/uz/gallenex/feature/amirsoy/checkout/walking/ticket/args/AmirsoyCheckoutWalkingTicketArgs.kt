/*
 * Carries the checkout inputs through a Parcel: the amount, the recipient logo, the optional id
 * and the optional EntryPoint2 kind. Each nullable field is written as an int flag, 1 when present
 * and 0 when absent, and its value follows only when present. The kind is stored by its enum name.
 * The write order is optionalId, kind, amount, recipientLogo, and createFromParcel must read in
 * exactly that order.
 */
package uz.gallenex.feature.amirsoy.checkout.walking.ticket.args

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.EntryPoint2

class AmirsoyCheckoutWalkingTicketArgs(
    val amount: Long,
    val optionalId: Long?,
    val recipientLogo: String,
    val kind: EntryPoint2?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (optionalId != null) {
            writeInt(1)
            writeLong(optionalId)
        } else {
            writeInt(0)
        }
        if (null != kind) {
            writeInt(1)
            writeString(kind.name)
        } else {
            writeInt(0)
        }
        // For optionalId 5, kind null and amount 1000, the parcel holds int 1, long 5, int 0, long
        // 1000, then the logo string.
        writeLong(amount)
        writeString(recipientLogo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmirsoyCheckoutWalkingTicketArgs> =
            object : Parcelable.Creator<AmirsoyCheckoutWalkingTicketArgs> {
                override fun createFromParcel(source: Parcel) = with(source) {
                    // Read in the same order as writeToParcel writes
                    val optionalId = if (readInt() == 0) {
                        null
                    } else {
                        readLong()
                    }
                    val kind = if (readInt() == 0) {
                        null
                    } else {
                        // valueOf throws if no constant has this name. A flag of 1 means a name
                        // was written, so the string is non-null.
                        EntryPoint2.valueOf(readString()!!)
                    }
                    val amount = readLong()
                    val recipientLogo = readString()!!
                    AmirsoyCheckoutWalkingTicketArgs(
                        amount,
                        optionalId,
                        recipientLogo,
                        kind
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<AmirsoyCheckoutWalkingTicketArgs>(size)
            }
    }
}
