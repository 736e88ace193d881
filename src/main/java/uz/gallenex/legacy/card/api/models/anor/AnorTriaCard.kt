/*
 * Holds one Anor Tria card, typed as both a Humo card and an Anor card, and serialises it as a
 * Parcelable. writeToParcel writes the id, the identifier, the nested Amount, the expiry date and
 * the two flags, then the strings in constructor order, and Creator rebuilds the card by reading
 * them in exactly that sequence. The card-wide properties map onto its own fields: bankName is
 * holder, accountId is username and date is expireDate.
 */
package uz.gallenex.legacy.card.api.models.anor

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AnorAbstractCard
import uz.myid.android.sdk.CardVisitor
import java.util.Date

data class AnorTriaCard(
    override val id: Long,
    override val identifier: String,
    override val amount: Amount,
    val expireDate: Date?,
    val isBlocked: Boolean,
    override val isVirtual: Boolean,
    val bin: String,
    override val token: String,
    val realPan: String?,
    override val maskedPan: String,
    override val name: String,
    override val phone: String?,
    val holder: String?,
    val username: String
) : AbstractHumoCard, AnorAbstractCard {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(identifier)
        amount.writeToParcel(out, flags)
        out.writeSerializable(expireDate)
        out.writeInt(if (isBlocked) 1 else 0)
        out.writeInt(if (isVirtual) 1 else 0)
        out.writeString(bin)
        out.writeString(token)
        out.writeString(realPan)
        out.writeString(maskedPan)
        out.writeString(name)
        out.writeString(phone)
        out.writeString(holder)
        out.writeString(username)
    }

    /**
     * Dispatches to visitAnorTriaCard so the visitor picks the behaviour for this card type and
     * returns its O result, with arg passed through.
     */
    override fun <I, O> transform(visitor: CardVisitor<I, O>, arg: I) = visitor.visitAnorTriaCard(this, arg)

    override val bankName: String?
        get() = holder
    override val accountId: String
        get() = username

    override val currency: String
        get() = bin

    override val isDefault: Boolean
        get() = isBlocked

    override val date: Date?
        get() = expireDate

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnorTriaCard> = Creator()
    }

    class Creator : Parcelable.Creator<AnorTriaCard> {
        override fun createFromParcel(parcel: Parcel): AnorTriaCard? {
            // A Parcel written by another card class or in another field order would misalign
            // every later read, so this list mirrors writeToParcel line for line.
            return AnorTriaCard(
                parcel.readLong(),
                parcel.readString()!!,
                Amount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        /**
         * Gives a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<AnorTriaCard?> = arrayOfNulls(size)
    }
}
