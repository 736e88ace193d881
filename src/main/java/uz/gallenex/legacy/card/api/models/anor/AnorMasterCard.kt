/*
 * Holds one Anor Mastercard and moves it across Android process boundaries as a Parcelable; unlike
 * the installment and Tria cards it implements only the Anor card interface, not the Humo one.
 * writeToParcel flattens the constructor values in declaration order and Creator reads them back
 * in that order, so any added or moved field has to change in both places. The shared card
 * properties are answered from its own fields; for example, currency returns bin and isDefault
 * returns isBlocked.
 */
package uz.gallenex.legacy.card.api.models.anor

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.models.AnorAbstractCard
import uz.myid.android.sdk.CardVisitor
import java.util.Date

data class AnorMasterCard(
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
) : AnorAbstractCard {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(identifier)
        // Amount writes its own fields inline, and Amount.CREATOR must read them back at this same
        // point in the stream.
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

    override fun <I, O> transform(visitor: CardVisitor<I, O>, arg: I) = visitor.visitAnorMasterCard(this, arg)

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

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnorMasterCard> = Creator()
    }

    class Creator : Parcelable.Creator<AnorMasterCard> {
        override fun createFromParcel(parcel: Parcel): AnorMasterCard? {
            return AnorMasterCard(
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

        override fun newArray(size: Int): Array<AnorMasterCard?> = arrayOfNulls(size)
    }
}
