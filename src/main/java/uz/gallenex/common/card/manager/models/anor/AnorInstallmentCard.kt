/*
 * Defines a card model for an installment card and carries it between Android components as a
 * Parcelable. The model is built either from a GT object plus an expiry date passed in separately,
 * or from a Parcel by InstallmentCardCreator. writeToParcel and createFromParcel must handle the
 * same fields in the same order, because a Parcel stores only values and no field names. equals,
 * hashCode and toString cover every constructor field, and each new field has to be added to all
 * of them and to both parcel methods.
 */
package uz.gallenex.common.card.manager.models.anor

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import kotlin.jvm.internal.Intrinsics
import uz.myid.android.sdk.GT

/**
 * Immutable card state used through the AbstractHumoCard and AbstractCard interfaces. cardId,
 * cardIdentifier, active, virtual and balanceLoading have different names from the interface
 * members, and the getters below map each one to its interface member.
 */
class AnorInstallmentCard(
    override val color: Int,
    val cardId: Long,
    val cardIdentifier: String,
    override val token: String,
    override val bin: String,
    override val username: String,
    override val name: String,
    override val phone: String,
    override val cardHolder: String,
    override val cardBrand: String,
    override val productType: String,
    override val cardIssuingBank: String,
    override val maskedPan: String,
    override val realPan: String,
    override val bankCode: String,
    override val cardBrandLogoUrl: String,
    override val cardBankLogoUrl: String,
    override val errorMessage: String,
    val expireDate: Date?,
    override val colors: List<String>,
    override val amount: Amount,
    val active: Boolean,
    val virtual: Boolean,
    val balanceLoading: Boolean
) : AbstractHumoCard, AbstractCard {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnorInstallmentCard> = InstallmentCardCreator()
    }

    /**
     * Copies every field from the GT card except expireDate, which the caller passes in instead. A
     * card that has no known expiry can be built by passing null.
     */
    constructor(card: GT, expireDate: Date?) : this(
        color = card.color,
        cardId = card.id,
        cardIdentifier = card.identifier,
        token = card.token,
        bin = card.bin,
        username = card.username,
        name = card.name,
        phone = card.phone,
        cardHolder = card.cardHolder,
        cardBrand = card.cardBrand,
        productType = card.productType,
        cardIssuingBank = card.cardIssuingBank,
        maskedPan = card.maskedPan,
        realPan = card.realPan,
        bankCode = card.bankCode,
        cardBrandLogoUrl = card.cardBrandLogoUrl,
        cardBankLogoUrl = card.cardBankLogoUrl,
        errorMessage = card.errorMessage,
        expireDate = expireDate,
        colors = card.colors,
        amount = card.amount,
        active = card.isActive,
        virtual = card.isVirtual,
        balanceLoading = card.isBalanceLoading
    )

    /**
     * Maps the interface's id to cardId. listId, equals and hashCode all depend on this value.
     */
    override val id: Long
        get() = cardId

    override val identifier: String
        get() = cardIdentifier

    override val isActive: Boolean
        get() = active

    override val isVirtual: Boolean
        get() = virtual

    override val isBalanceLoading: Boolean
        get() = balanceLoading

    /**
     * listId is id, which carries cardId, so each installment card reports its own identity in
     * a list.
     */
    override val listId: Any
        get() = id

    // No change payload is provided for this card
    override fun calculatePayload(item: Any): Any? {
        // Throws if a null item arrives, for example from a Java caller, before the method returns
        // its fixed null.
        Intrinsics.checkNotNullParameter(item, "item")
        return null
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in a fixed sequence that createFromParcel reads back step by step.
     * Reordering, adding or removing a write without the matching change there shifts every later
     * read onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(cardId)
        out.writeString(cardIdentifier)
        // Writing the date as a Serializable keeps a null expireDate, and readSerializable in the
        // creator returns it as null.
        out.writeSerializable(expireDate)
        out.writeString(token)
        out.writeString(bin)
        out.writeString(username)
        out.writeString(name)
        out.writeString(phone)
        out.writeInt(color)
        // Booleans are stored as ints, 1 for true and 0 for false. The creator turns any nonzero
        // int back into true.
        out.writeInt(if (active) 1 else 0)
        out.writeString(cardHolder)
        out.writeString(cardBrand)
        out.writeString(productType)
        out.writeInt(if (virtual) 1 else 0)
        out.writeString(cardIssuingBank)
        out.writeString(maskedPan)
        out.writeString(realPan)
        out.writeString(bankCode)
        // The creator reads this list back with createStringArrayList.
        out.writeStringList(colors)
        out.writeString(cardBrandLogoUrl)
        out.writeString(cardBankLogoUrl)
        // Amount writes its own fields at this point in the parcel. The creator must call
        // Amount.CREATOR at the same position, between cardBankLogoUrl and errorMessage.
        amount.writeToParcel(out, flags)
        out.writeString(errorMessage)
        out.writeInt(if (balanceLoading) 1 else 0)
    }

    /**
     * Prints every field, including token and realPan. The labels do not always match the property
     * names: cardId appears as "id" and virtual appears as "isVirtual". A null expireDate prints
     * as "null".
     */
    override fun toString(): String {
        return buildString {
            append("AnorInstallmentCard(id=")
            append(cardId)
            append(", identifier=")
            append(cardIdentifier)
            append(", expireDate=")
            append(expireDate)
            append(", token=")
            append(token)
            append(", bin=")
            append(bin)
            append(", username=")
            append(username)
            append(", name=")
            append(name)
            append(", phone=")
            append(phone)
            append(", color=")
            append(color)
            append(", active=")
            append(active)
            append(", cardHolder=")
            append(cardHolder)
            append(", cardBrand=")
            append(cardBrand)
            append(", productType=")
            append(productType)
            append(", isVirtual=")
            append(virtual)
            append(", cardIssuingBank=")
            append(cardIssuingBank)
            append(", maskedPan=")
            append(maskedPan)
            append(", realPan=")
            append(realPan)
            append(", bankCode=")
            append(bankCode)
            append(", colors=")
            append(colors)
            append(", cardBrandLogoUrl=")
            append(cardBrandLogoUrl)
            append(", cardBankLogoUrl=")
            append(cardBankLogoUrl)
            append(", amount=")
            append(amount)
            append(", errorMessage=")
            append(errorMessage)
            append(", balanceLoading=")
            append(balanceLoading)
            append(")")
        }
    }

    /**
     * Two cards are equal only if every field matches. For colors and amount, the result depends
     * on the equals of List and of Amount.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnorInstallmentCard) return false
        return cardId == other.cardId
                && cardIdentifier == other.cardIdentifier
                && expireDate == other.expireDate
                && token == other.token
                && bin == other.bin
                && username == other.username
                && name == other.name
                && phone == other.phone
                && color == other.color
                && active == other.active
                && cardHolder == other.cardHolder
                && cardBrand == other.cardBrand
                && productType == other.productType
                && virtual == other.virtual
                && cardIssuingBank == other.cardIssuingBank
                && maskedPan == other.maskedPan
                && realPan == other.realPan
                && bankCode == other.bankCode
                && colors == other.colors
                && cardBrandLogoUrl == other.cardBrandLogoUrl
                && cardBankLogoUrl == other.cardBankLogoUrl
                && amount == other.amount
                && errorMessage == other.errorMessage
                && balanceLoading == other.balanceLoading
    }

    /**
     * Combines every field that equals compares, using the usual multiply-by-31 scheme, so that
     * equal cards always hash alike. A null expireDate adds 0. For example, cardId 5 starts the
     * result at 5, and the next step gives 155 plus the hash of cardIdentifier.
     */
    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + cardIdentifier.hashCode()
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + token.hashCode()
        result = 31 * result + bin.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + color
        // The values 1231 and 1237 are the same ones java.lang.Boolean.hashCode uses for true and
        // false.
        result = 31 * result + if (active) 1231 else 1237
        result = 31 * result + cardHolder.hashCode()
        result = 31 * result + cardBrand.hashCode()
        result = 31 * result + productType.hashCode()
        result = 31 * result + if (virtual) 1231 else 1237
        result = 31 * result + cardIssuingBank.hashCode()
        result = 31 * result + maskedPan.hashCode()
        result = 31 * result + realPan.hashCode()
        result = 31 * result + bankCode.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + cardBrandLogoUrl.hashCode()
        result = 31 * result + cardBankLogoUrl.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + errorMessage.hashCode()
        result = 31 * result + if (balanceLoading) 1231 else 1237
        return result
    }

    /**
     * Rebuilds cards from parcels written by writeToParcel.
     */
    class InstallmentCardCreator : Parcelable.Creator<AnorInstallmentCard> {

        /**
         * Kotlin evaluates named arguments in the order they are written, so this order matches
         * writeToParcel and not the constructor's parameter order. Each !! requires a non-null
         * string at its position. Parcels produced by writeToParcel always meet this, because
         * those properties are non-null types.
         */
        override fun createFromParcel(source: Parcel): AnorInstallmentCard = AnorInstallmentCard(
            cardId = source.readLong(),
            cardIdentifier = source.readString()!!,
            expireDate = source.readSerializable() as Date?,
            token = source.readString()!!,
            bin = source.readString()!!,
            username = source.readString()!!,
            name = source.readString()!!,
            phone = source.readString()!!,
            color = source.readInt(),
            active = source.readInt() != 0,
            cardHolder = source.readString()!!,
            cardBrand = source.readString()!!,
            productType = source.readString()!!,
            virtual = source.readInt() != 0,
            cardIssuingBank = source.readString()!!,
            maskedPan = source.readString()!!,
            realPan = source.readString()!!,
            bankCode = source.readString()!!,
            colors = source.createStringArrayList()!!,
            cardBrandLogoUrl = source.readString()!!,
            cardBankLogoUrl = source.readString()!!,
            amount = Amount.CREATOR.createFromParcel(source),
            errorMessage = source.readString()!!,
            balanceLoading = source.readInt() != 0
        )

        /**
         * Returns an array with every slot null, which the Parcelable framework fills when it
         * reads typed arrays.
         */
        override fun newArray(size: Int): Array<AnorInstallmentCard?> {
            return arrayOfNulls(size)
        }
    }
}
