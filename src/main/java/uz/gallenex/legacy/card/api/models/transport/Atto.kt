/*
 * Holds a transport card as an immutable value that Android can pass between components as a
 * Parcelable. writeToParcel and AttoCreator share a single field order, with the nested Amount
 * written and read in place.
 */
package uz.gallenex.legacy.card.api.models.transport

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.legacy.card.api.base.Amount

data class Atto(
    override val id: Long,
    override val identifier: String,
    override val amount: Amount,
    override val pan: String,
    override val expireDate: String?,
    override val name: String,
    val recipientId: String?,
) : AbstractTransport {

    /**
     * Shows four stars in front of the last four characters of pan.
     */
    override val mask: String
        get() = "****" + pan.takeLast(4)

    override fun describeContents(): Int = 0

    /** Leaves the full card number out, so logging a card never writes it. */
    override fun toString(): String =
        "Atto(id=$id, identifier=$identifier, amount=$amount, pan=****, expireDate=$expireDate, name=$name, recipientId=$recipientId)"

    /**
     * Unlike toString, the parcel carries pan in full, because createFromParcel needs it to
     * rebuild the card. The order here must match the reads below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(identifier)
        amount.writeToParcel(dest, flags)
        dest.writeString(pan)
        dest.writeString(expireDate)
        dest.writeString(name)
        dest.writeString(recipientId)
    }

    class AttoCreator : Parcelable.Creator<Atto> {
        /**
         * identifier, pan and name are read with !!, so a null in those slots throws
         * NullPointerException. expireDate and recipientId may come back null.
         */
        override fun createFromParcel(source: Parcel): Atto {
            return Atto(
                id = source.readLong(),
                identifier = source.readString()!!,
                amount = Amount.CREATOR.createFromParcel(source),
                pan = source.readString()!!,
                expireDate = source.readString(),
                name = source.readString()!!,
                recipientId = source.readString()
            )
        }

        override fun newArray(size: Int): Array<Atto?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android requires on Parcelable classes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Atto> = AttoCreator()
    }

}
