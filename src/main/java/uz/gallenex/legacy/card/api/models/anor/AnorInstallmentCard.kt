/*
 * Holds one Anor installment card that counts as both a Humo card and an Anor card, and moves it
 * across Android process boundaries as a Parcelable. writeToParcel flattens the fourteen
 * constructor values in declaration order, and the nested Creator rebuilds a card by reading them
 * back in that same order, so the two sequences must be edited together. The shared card
 * properties are served from its own fields, and transform hands the card to the matching visitor
 * method.
 */
package uz.gallenex.legacy.card.api.models.anor

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AnorAbstractCard
import uz.myid.android.sdk.CardVisitor
import java.util.Date

data class AnorInstallmentCard(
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
        // A null expiry date is allowed here; the reader casts the result back to Date?.
        out.writeSerializable(expireDate)
        // Booleans travel as 1 or 0 and are restored by testing for non-zero.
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
     * Double dispatch: the visitor's return type O becomes the result.
     */
    override fun <I, O> transform(visitor: CardVisitor<I, O>, arg: I) = visitor.visitAnorInstallmentCard(this, arg)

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
        val CREATOR: Parcelable.Creator<AnorInstallmentCard> = Creator()
    }

    class Creator : Parcelable.Creator<AnorInstallmentCard> {
        override fun createFromParcel(parcel: Parcel): AnorInstallmentCard? {
            // Reads fields in writeToParcel's order; the !! reads throw if a non-null field
            // arrives as null, while realPan, phone and holder may stay null.
            return AnorInstallmentCard(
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

        override fun newArray(size: Int): Array<AnorInstallmentCard?> = arrayOfNulls(size)
    }
}
