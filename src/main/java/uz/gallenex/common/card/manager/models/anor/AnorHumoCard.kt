/*
 * Holds one Humo card's details as an immutable value that can be passed between Android
 * components through a Parcel. A card is built directly, from a GT plus a separately supplied
 * expiry date, or from a parcel by the nested creator. writeToParcel and createFromParcel handle
 * the same 24 properties in the same order. The AbstractCard accessor overrides return those
 * properties unchanged.
 */
package uz.gallenex.common.card.manager.models.anor

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import uz.myid.android.sdk.GT
import uz.myid.android.sdk.XW0

/**
 * As a data class, equality and hashCode cover all 24 properties, including balanceLoading and
 * errorMessage. Two instances for the same card are therefore unequal when only their loading
 * state or error text differs, even though listId is the same.
 */
data class AnorHumoCard(val identifier: String,
                        override val id: Long,
                        val expireDate: Date?,
                        override val token: String,
                        val bin: String,
                        val username: String,
                        override val name: String,
                        override val phone: String,
                        val color: Int,
                        val active: Boolean,
                        val cardHolder: String,
                        val cardBrand: String,
                        val productType: String,
                        val isVirtual: Boolean,
                        val cardIssuingBank: String,
                        override val maskedPan: String,
                        val realPan: String,
                        val bankCode: String,
                        val colors: List<String>,
                        val cardBrandLogoUrl: String,
                        val cardBankLogoUrl: String,
                        override val amount: Amount,
                        val errorMessage: String,
                        val balanceLoading: Boolean
                        ) : AbstractHumoCard, AbstractCard {

    /**
     * Arguments are positional: each GT value must stay at the index of the matching
     * primary-constructor parameter. The date argument becomes expireDate instead of coming from
     * card.
     */
    constructor(card: GT, date: Date?) : this(card.b(),
                                                    card.id,
                                                    date,
                                                    card.token,
                                                    card.g(),
                                                    card.c(),
                                                    card.name,
                                                    card.phone,
                                                    card.F(),
                                                    card.n(),
                                                    card.o(),
                                                    card.k(),
                                                    card.f(),
                                                    card.q(),
                                                    card.C(),
                                                    card.maskedPan,
                                                    card.X(),
                                                    card.Y(),
                                                    card.D(),
                                                    card.S(),
                                                    card.u(),
                                                    card.amount,
                                                    card.d(),
                                                    card.m())
    /**
     * Field order here is the wire format, and createFromParcel reads the same sequence. Adding,
     * removing or reordering a field needs the identical change on both sides, or later reads pick
     * up the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(identifier)
            writeLong(id)
            // Date is Serializable, so a null expiry is also written, and it reads back as null
            // through the cast in the creator.
            writeSerializable(expireDate)
            writeString(token)
            writeString(bin)
            writeString(username)
            writeString(name)
            writeString(phone)
            writeInt(color)
            // Booleans are written as ints: true writes 1 and false writes 0. The reader treats
            // any nonzero value as true.
            writeInt(if (active) 1 else 0)
            writeString(cardHolder)
            writeString(cardBrand)
            writeString(productType)
            writeInt(if (isVirtual) 1 else 0)
            writeString(cardIssuingBank)
            writeString(maskedPan)
            writeString(realPan)
            writeString(bankCode)
            writeStringList(colors)
            writeString(cardBrandLogoUrl)
            writeString(cardBankLogoUrl)
            // Amount writes its own fields inline here. Amount.CREATOR.createFromParcel must
            // consume exactly those fields before errorMessage is read.
            amount.writeToParcel(this, flags)
            writeString(errorMessage)
            writeInt(if (balanceLoading) 1 else 0)
        }
    }

    override fun describeContents(): Int  = 0

    /**
     * These overrides return the constructor properties through the AbstractCard accessor methods
     * without changing them.
     */
    override fun identifier(): String {
        return identifier
    }
    override fun realPan(): String {
        return realPan
    }
    override fun bankCode(): String {
        return bankCode
    }
    override fun isVirtualCard(): Boolean {
        return isVirtual
    }

    override fun cardIssuingBank(): String {
        return cardIssuingBank
    }

    override fun cardBankLogoUrl(): String {
        return cardBankLogoUrl
    }

    override fun productType(): String {
        return productType
    }

    override fun balanceLoading(): Boolean {
        return balanceLoading
    }

    override fun errorMessage(): String {
        return errorMessage
    }

    override fun colors(): List<String> {
        return colors
    }

    /**
     * Passes payload to XW0.a and ignores its result, so this method returns null for every input.
     */
    override fun calculatePayload(payload: Any?): Any? {
        XW0.a(payload)
        return null
    }

    override fun cardBrand(): String {
        return cardBrand
    }

    override fun cardBrandLogoUrl(): String {
        return cardBrandLogoUrl
    }

    override fun cardHolder(): String {
        return cardHolder
    }

    override fun bin(): String  = bin

    override fun username(): String  = username

    override fun color(): Int  = color

    override fun active(): Boolean  = active

    /**
     * listId is the card id, so each card reports its own identity in a list.
     */
    override val listId: Any
        get() = id

    /**
     * Rebuilds a card in the order that writeToParcel uses. Each readString is followed by !!, so
     * a null string at any string position throws NullPointerException, as does a null list for
     * colors.
     */
    class AnorHumoCardCreator: Parcelable.Creator<AnorHumoCard> {
        override fun createFromParcel(parcel: Parcel): AnorHumoCard  =
            AnorHumoCard(parcel.readString()!!,
                            parcel.readLong(),
                            parcel.readSerializable() as Date?,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.createStringArrayList()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            Amount.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!,
                            parcel.readInt() != 0)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<out AnorHumoCard?>  = arrayOfNulls(size)

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnorHumoCard> = AnorHumoCardCreator()
    }
}
