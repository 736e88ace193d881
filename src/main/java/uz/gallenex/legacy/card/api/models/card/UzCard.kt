/*
 * Represents a card as an immutable data class that implements AbstractUzCard and is Parcelable.
 * Compared with the Humo model, it adds bankLogo and expireDateString, both placed last in the
 * parcel. Interface properties are getters over constructor fields. writeToParcel and
 * ParcelCreator share a fixed positional order, so any change to one must be made to the other.
 */
package uz.gallenex.legacy.card.api.models.card

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.myid.android.sdk.CardVisitor

data class UzCard(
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
    val bankLogo: String,
    val expireDateString: String?
) : AbstractUzCard {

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
     * Double dispatch: calls the visitor's UzCard method with this card and the input, and returns
     * its result.
     */
    override fun <I, O> transform(visitor: CardVisitor<I, O>, input: I): O = visitor.visitUzCard(this, input)

    override fun describeContents() = 0

    /**
     * Booleans are written as ints (1 or 0) and the nullable Date through writeSerializable, which
     * records null too. amount writes its own fields inline, so the reader rebuilds it with
     * Amount.CREATOR at the same position.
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
        // bankLogo and expireDateString come after username. The reader takes them in this same
        // order at the end, so swapping them here would swap their values on read.
        dest.writeString(bankLogo)
        dest.writeString(expireDateString)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UzCard> = ParcelCreator()
    }

    // Reads the fields in the same order writeToParcel writes them.
    class ParcelCreator : Parcelable.Creator<UzCard> {
        override fun createFromParcel(source: Parcel): UzCard {
            val id = source.readLong()
            val identifier = source.readString()!!
            val amount = Amount.CREATOR.createFromParcel(source)
            val expireDate = source.readSerializable() as Date?
            val isBlocked = source.readInt() != 0
            val bin = source.readString()!!
            val token = source.readString()!!
            val realPan = source.readString()
            val maskedPan = source.readString()!!
            val name = source.readString()!!
            val phone = source.readString()
            val holder = source.readString()
            val username = source.readString()!!
            // bankLogo is non-null, so !! here throws NullPointerException if the parcel holds
            // null at this position.
            val bankLogo = source.readString()!!
            // expireDateString is nullable, so a stored null is kept as null.
            val expireDateString = source.readString()

            return UzCard(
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
                username,
                bankLogo,
                expireDateString
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UzCard?> = arrayOfNulls(size)
    }
}
