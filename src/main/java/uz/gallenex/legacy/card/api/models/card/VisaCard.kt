/*
 * Holds a Visa card as an immutable value that can cross Android component boundaries as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and VisaCardCreator reads them
 * back in that same order, with the Amount nested in place. transform passes the card to a
 * CardVisitor for type-specific handling.
 */
package uz.gallenex.legacy.card.api.models.card

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.myid.android.sdk.CardVisitor

data class VisaCard(
    override val id: Long,
    override val identifier: String,
    override val amount: Amount,
    val expireDate: Date?,
    val isBlocked: Boolean,
    val bin: String,
    override val token: String,
    val realPan: String?,
    override val maskedPan: String,
    override val name: String,
    override val phone: String?,
    val holder: String?,
    val username: String,
) : AbstractVisaCard {

    /**
     * Double dispatch: returns whatever the visitor's visitVisaCard yields for this card and arg.
     */
    override fun <I, O> transform(visitor: CardVisitor<I, O>, arg: I): O {
        return visitor.visitVisaCard(this, arg)
    }

    override val accountId: String
        get() = username

    override val isDefault: Boolean
        get() = isBlocked

    override val bankName: String?
        get() = holder

    override val currency: String
        get() = bin

    override val date: Date?
        get() = expireDate

    override fun describeContents(): Int = 0

    /**
     * This order is the wire format. createFromParcel must read the same sequence, or every later
     * field lands in the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(identifier)
        amount.writeToParcel(dest, flags)
        dest.writeSerializable(expireDate)
        dest.writeInt(if (isBlocked) 1 else 0)
        dest.writeString(bin)
        dest.writeString(token)
        dest.writeString(realPan)
        dest.writeString(maskedPan)
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(holder)
        dest.writeString(username)
    }

    class VisaCardCreator : Parcelable.Creator<VisaCard> {
        /**
         * Each !! read throws NullPointerException if that slot held null. isBlocked comes back
         * true for any nonzero int.
         */
        override fun createFromParcel(source: Parcel): VisaCard = VisaCard(
            id = source.readLong(),
            identifier = source.readString()!!,
            amount = Amount.CREATOR.createFromParcel(source),
            expireDate = source.readSerializable() as Date?,
            isBlocked = source.readInt() != 0,
            bin = source.readString()!!,
            token = source.readString()!!,
            realPan = source.readString(),
            maskedPan = source.readString()!!,
            name = source.readString()!!,
            phone = source.readString(),
            holder = source.readString(),
            username = source.readString()!!
        )

        override fun newArray(size: Int): Array<VisaCard?> = arrayOfNulls(size)

    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks up a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VisaCard> = VisaCardCreator()
    }
}
