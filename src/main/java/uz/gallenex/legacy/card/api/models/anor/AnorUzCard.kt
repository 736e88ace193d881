/*
 * Holds one card record as an immutable data class that implements both AbstractUzCard and
 * AnorAbstractCard and can travel between Android components as a Parcelable. Several interface
 * properties have no storage of their own and simply return constructor fields, so the interface
 * view and the stored fields always agree. writeToParcel writes the fields in a fixed sequence and
 * ParcelCreator reads them back in exactly that sequence, so a field added, removed or moved in
 * one method must be changed the same way in the other. transform passes the card to a CardVisitor
 * so callers can handle each card type differently.
 */
package uz.gallenex.legacy.card.api.models.anor

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AnorAbstractCard
import uz.myid.android.sdk.CardVisitor

data class AnorUzCard(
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
) : AbstractUzCard, AnorAbstractCard {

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
     * Double dispatch: calls the visitor's AnorUzCard-specific method with this card and the
     * caller's input, and returns the visitor's result unchanged.
     */
    override fun <I, O> transform(visitor: CardVisitor<I, O>, input: I): O = visitor.visitAnorUzCard(this, input)

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Booleans are written as ints (1 or 0), and the nullable Date goes through writeSerializable,
     * which also records null. amount writes its own fields inline with no type header, which is
     * why the reader calls Amount.CREATOR directly instead of a generic readParcelable. isVirtual
     * sits right after isBlocked, unlike the Humo and plain Uz models.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(identifier)
        amount.writeToParcel(dest, flags)
        dest.writeSerializable(expireDate)
        dest.writeInt(if (isBlocked) 1 else 0)
        dest.writeInt(if (isVirtual) 1 else 0)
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
        val CREATOR: Parcelable.Creator<AnorUzCard> = ParcelCreator()
    }

    // Reads the fields in the same order writeToParcel writes them.
    class ParcelCreator : Parcelable.Creator<AnorUzCard> {
        override fun createFromParcel(source: Parcel): AnorUzCard {
            val id = source.readLong()
            val identifier = source.readString()!!
            val amount = Amount.CREATOR.createFromParcel(source)
            val expireDate = source.readSerializable() as Date?
            val isBlocked = source.readInt() != 0
            val isVirtual = source.readInt() != 0
            // Each !! assumes the writer stored a non-null string, which holds for non-null Kotlin
            // fields; a mismatched parcel throws NullPointerException here. Nullable fields such
            // as realPan are read without it.
            val bin = source.readString()!!
            val token = source.readString()!!
            val realPan = source.readString()
            val maskedPan = source.readString()!!
            val name = source.readString()!!
            val phone = source.readString()
            val holder = source.readString()
            val username = source.readString()!!

            return AnorUzCard(
                id,
                identifier,
                amount,
                expireDate,
                isBlocked,
                isVirtual,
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
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<AnorUzCard?> = arrayOfNulls(size)
    }
}
