/*
 * Represents a card as an immutable data class that implements AbstractHumoCard and is Parcelable.
 * It has the same fields as the Anor model minus isVirtual. Interface properties such as accountId
 * and date are getters over constructor fields. writeToParcel and ParcelCreator must keep one
 * shared field order, because a parcel holds no field names and is read strictly by position.
 */
package uz.gallenex.legacy.card.api.models.card

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.myid.android.sdk.CardVisitor

data class HumoCard(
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
    val username: String
) : AbstractHumoCard {

    override val accountId: String
        get() = username

    override val isDefault get() = isBlocked

    override val bankName: String?
        get() = holder

    override val currency: String
        get() = bin

    override val date: Date?
        get() = expireDate

    /**
     * Double dispatch: calls the visitor's HumoCard method with this card and the input, and
     * returns the visitor's result.
     */
    override fun <I, O> transform(visitor: CardVisitor<I, O>, input: I): O = visitor.visitHumoCard(this, input)

    override fun describeContents() = 0

    /**
     * Booleans become ints (1 or 0) and the nullable Date is written with writeSerializable, which
     * handles null. amount appends its own fields inline with no class header, so the reader must
     * call Amount.CREATOR directly. bin follows isBlocked directly because this model has no
     * isVirtual.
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HumoCard> = ParcelCreator()
    }

    // Reads the fields in the same order writeToParcel writes them.
    class ParcelCreator : Parcelable.Creator<HumoCard> {
        override fun createFromParcel(source: Parcel): HumoCard {
            val id = source.readLong()
            val identifier = source.readString()!!
            val amount = Amount.CREATOR.createFromParcel(source)
            val expireDate = source.readSerializable() as Date?
            val isBlocked = source.readInt() != 0
            // !! relies on the writer having stored a non-null string; a parcel out of step with
            // writeToParcel fails here with NullPointerException.
            val bin = source.readString()!!
            val token = source.readString()!!
            // realPan, phone and holder may be null, so they are read without !!.
            val realPan = source.readString()
            val maskedPan = source.readString()!!
            val name = source.readString()!!
            val phone = source.readString()
            val holder = source.readString()
            val username = source.readString()!!

            return HumoCard(
                id,
                identifier,
                amount,
                expireDate,
                isBlocked,
                bin,
                token,
                realPan,
                maskedPan,
                name,
                phone,
                holder,
                username
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<HumoCard?> = arrayOfNulls(size)
    }
}
