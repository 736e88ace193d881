/*
 * Holds one payment card's data as an immutable value that can be passed between Android
 * components as a Parcelable. A card is built in one of two ways: by copying a CardData plus a
 * separately supplied expiry date, or field by field, which is how CREATOR rebuilds it.
 * writeToParcel and createFromParcel must handle the same fields in the same order, because a
 * Parcel carries no field names. equals and hashCode both cover all 24 stored fields, so two cards
 * match only when every value matches, while listId exposes just the id.
 */
package uz.gallenex.common.card.manager.models.card

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.models.AbstractUzCard
import uz.myid.android.sdk.CardData
import uz.myid.android.sdk.PayloadHelper

/**
 * There is no primary constructor, so each secondary constructor must assign every val or the
 * class will not compile.
 */
class UzCard : AbstractUzCard {

    override val color: Int
    override val id: Long
    override val identifier: String
    override val token: String
    override val bin: String
    override val name: String
    override val username: String
    override val phone: String
    override val cardHolder: String
    override val cardBrand: String
    override val productType: String
    override val cardIssuingBank: String
    override val maskedPan: String
    override val realPan: String
    override val bankCode: String
    override val cardBrandLogoUrl: String
    override val cardBankLogoUrl: String
    override val errorMessage: String
    /**
     * expireDate is the only nullable stored field and the only one not overriding the base type.
     * A null survives a parcel round trip because writeSerializable and readSerializable both
     * carry null.
     */
    val expireDate: Date?
    override val colors: List<String>
    override val amount: Amount
    /**
     * The boolean fields are written to the parcel as 1 or 0, and any nonzero int is read back as
     * true.
     */
    override val active: Boolean
    override val isVirtual: Boolean
    override val balanceLoading: Boolean

    /**
     * listId is the card id, so each card reports its own identity in a list.
     */
    override val listId: Any get() = id

    /**
     * Copies each field from card except the expiry date, which comes only from the expireDate
     * argument and may be null.
     */
    constructor(card: CardData, expireDate: Date?) {
        this.color = card.color
        this.id = card.id
        this.identifier = card.identifier
        this.token = card.token
        this.bin = card.bin
        this.name = card.name
        this.username = card.username
        this.phone = card.phone
        this.cardHolder = card.cardHolder
        this.cardBrand = card.cardBrand
        this.productType = card.productType
        this.cardIssuingBank = card.cardIssuingBank
        this.maskedPan = card.maskedPan
        this.realPan = card.realPan
        this.bankCode = card.bankCode
        this.cardBrandLogoUrl = card.cardBrandLogoUrl
        this.cardBankLogoUrl = card.cardBankLogoUrl
        this.errorMessage = card.errorMessage
        this.expireDate = expireDate
        this.colors = card.colors
        this.amount = card.amount
        this.active = card.active
        this.isVirtual = card.isVirtual
        this.balanceLoading = card.balanceLoading
    }

    /**
     * Takes every field directly. createFromParcel calls it with named arguments, so the read
     * order can follow writeToParcel rather than this parameter list.
     */
    constructor(
        color: Int,
        id: Long,
        identifier: String,
        token: String,
        bin: String,
        name: String,
        username: String,
        phone: String,
        cardHolder: String,
        cardBrand: String,
        productType: String,
        cardIssuingBank: String,
        maskedPan: String,
        realPan: String,
        bankCode: String,
        cardBrandLogoUrl: String,
        cardBankLogoUrl: String,
        errorMessage: String,
        expireDate: Date?,
        colors: List<String>,
        amount: Amount,
        active: Boolean,
        isVirtual: Boolean,
        balanceLoading: Boolean
    ) {
        // The order of these assignments does not matter, since each one is a plain store of a
        // parameter.
        this.id = id
        this.identifier = identifier
        this.token = token
        this.bin = bin
        this.name = name
        this.username = username
        this.expireDate = expireDate
        this.phone = phone
        this.color = color
        this.active = active
        this.cardHolder = cardHolder
        this.cardBrand = cardBrand
        this.productType = productType
        this.isVirtual = isVirtual
        this.cardIssuingBank = cardIssuingBank
        this.maskedPan = maskedPan
        this.realPan = realPan
        this.bankCode = bankCode
        this.colors = colors
        this.cardBrandLogoUrl = cardBrandLogoUrl
        this.cardBankLogoUrl = cardBankLogoUrl
        this.amount = amount
        this.errorMessage = errorMessage
        this.balanceLoading = balanceLoading
    }

    /**
     * Calls PayloadHelper.check on the changed item and returns null whenever that call returns,
     * so this class never produces a partial-change payload.
     */
    override fun calculatePayload(changedItem: Any): Any? {
        PayloadHelper.check(changedItem)
        return null
    }

    /**
     * Zero means the parcel holds no file descriptors. That fits, because only primitives,
     * strings, a serializable date, a string list and the Amount are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here defines the parcel layout: id is the first long, then five strings,
     * then the date. Any field added, removed or moved must change at the same position in
     * createFromParcel, or every later read is shifted onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(identifier)
        parcel.writeString(token)
        parcel.writeString(bin)
        parcel.writeString(name)
        parcel.writeString(username)
        parcel.writeSerializable(expireDate)
        parcel.writeString(phone)
        parcel.writeInt(color)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(cardHolder)
        parcel.writeString(cardBrand)
        parcel.writeString(productType)
        parcel.writeInt(if (isVirtual) 1 else 0)
        parcel.writeString(cardIssuingBank)
        parcel.writeString(maskedPan)
        parcel.writeString(realPan)
        parcel.writeString(bankCode)
        // The list is written with its length first, so createStringArrayList can rebuild it. The
        // reader's !! relies on a non-null list having been written here.
        parcel.writeStringList(colors)
        parcel.writeString(cardBrandLogoUrl)
        parcel.writeString(cardBankLogoUrl)
        // Amount writes its own data inline at this point, and the reader calls Amount.CREATOR at
        // the matching point. The fields that follow stay aligned only if Amount reads exactly
        // what it writes.
        amount.writeToParcel(parcel, flags)
        parcel.writeString(errorMessage)
        parcel.writeInt(if (balanceLoading) 1 else 0)
    }

    /**
     * The identity check short-circuits a comparison of a card with itself. After that, the first
     * differing field returns false. expireDate is compared with Date.equals, which compares
     * millisecond times, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UzCard) return false

        if (this.id != other.id) return false
        if (this.identifier != other.identifier) return false
        if (this.token != other.token) return false
        if (this.bin != other.bin) return false
        if (this.name != other.name) return false
        if (this.username != other.username) return false
        if (this.expireDate != other.expireDate) return false
        if (this.phone != other.phone) return false
        if (this.color != other.color) return false
        if (this.active != other.active) return false
        if (this.cardHolder != other.cardHolder) return false
        if (this.cardBrand != other.cardBrand) return false
        if (this.productType != other.productType) return false
        if (this.isVirtual != other.isVirtual) return false
        if (this.cardIssuingBank != other.cardIssuingBank) return false
        if (this.maskedPan != other.maskedPan) return false
        if (this.realPan != other.realPan) return false
        if (this.bankCode != other.bankCode) return false
        if (this.colors != other.colors) return false
        if (this.cardBrandLogoUrl != other.cardBrandLogoUrl) return false
        if (this.cardBankLogoUrl != other.cardBankLogoUrl) return false
        if (this.amount != other.amount) return false
        if (this.errorMessage != other.errorMessage) return false
        if (this.balanceLoading != other.balanceLoading) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, with multiplier 31, so equal cards always hash
     * equally; Int overflow wraps silently. Example: an id of 5 has Long hash 5, and an identifier
     * "a" (hash 97) then gives 5*31+97 = 252 before the token is folded in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + identifier.hashCode()
        result = result * 31 + token.hashCode()
        result = result * 31 + bin.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + username.hashCode()
        // A null expiry contributes 0 to the hash.
        result = result * 31 + (expireDate?.hashCode() ?: 0)
        result = result * 31 + phone.hashCode()
        // color is already an Int, so it is added as is rather than through hashCode.
        result = result * 31 + color
        result = result * 31 + active.hashCode()
        result = result * 31 + cardHolder.hashCode()
        result = result * 31 + cardBrand.hashCode()
        result = result * 31 + productType.hashCode()
        result = result * 31 + isVirtual.hashCode()
        result = result * 31 + cardIssuingBank.hashCode()
        result = result * 31 + maskedPan.hashCode()
        result = result * 31 + realPan.hashCode()
        result = result * 31 + bankCode.hashCode()
        result = result * 31 + colors.hashCode()
        result = result * 31 + cardBrandLogoUrl.hashCode()
        result = result * 31 + cardBankLogoUrl.hashCode()
        result = result * 31 + amount.hashCode()
        result = result * 31 + errorMessage.hashCode()
        result = result * 31 + balanceLoading.hashCode()
        return result
    }

    /**
     * Prints every stored field in the order equals uses, with the date in Date's default text
     * form and colors as a list.
     */
    override fun toString(): String {
        return "UzCard(id=$id, identifier=$identifier, token=$token, bin=$bin, name=$name, username=$username, " +
                "expireDate=$expireDate, phone=$phone, color=$color, active=$active, cardHolder=$cardHolder, " +
                "cardBrand=$cardBrand, productType=$productType, isVirtual=$isVirtual, cardIssuingBank=$cardIssuingBank, " +
                "maskedPan=$maskedPan, realPan=$realPan, bankCode=$bankCode, colors=$colors, cardBrandLogoUrl=$cardBrandLogoUrl, " +
                "cardBankLogoUrl=$cardBankLogoUrl, amount=$amount, errorMessage=$errorMessage, balanceLoading=$balanceLoading)"
    }

    companion object CREATOR : Parcelable.Creator<UzCard> {
        /**
         * Each !! throws a NullPointerException if the parcel holds a null at that spot.
         * writeToParcel never writes a null for these non-null fields, so the throw can only come
         * from a parcel that writeToParcel did not write.
         */
        override fun createFromParcel(parcel: Parcel): UzCard {
            // Named arguments are evaluated in the order written, which is the order writeToParcel uses.
            return UzCard(
                id = parcel.readLong(),
                identifier = parcel.readString()!!,
                token = parcel.readString()!!,
                bin = parcel.readString()!!,
                name = parcel.readString()!!,
                username = parcel.readString()!!,
                expireDate = parcel.readSerializable() as Date?,
                phone = parcel.readString()!!,
                color = parcel.readInt(),
                active = parcel.readInt() != 0,
                cardHolder = parcel.readString()!!,
                cardBrand = parcel.readString()!!,
                productType = parcel.readString()!!,
                isVirtual = parcel.readInt() != 0,
                cardIssuingBank = parcel.readString()!!,
                maskedPan = parcel.readString()!!,
                realPan = parcel.readString()!!,
                bankCode = parcel.readString()!!,
                colors = parcel.createStringArrayList()!!,
                cardBrandLogoUrl = parcel.readString()!!,
                cardBankLogoUrl = parcel.readString()!!,
                amount = Amount.CREATOR.createFromParcel(parcel),
                errorMessage = parcel.readString()!!,
                balanceLoading = parcel.readInt() != 0
            )
        }

        /**
         * Part of the Parcelable.Creator contract: it returns an array of the requested size
         * filled with nulls, for the framework to fill in.
         */
        override fun newArray(size: Int): Array<UzCard?> {
            return arrayOfNulls(size)
        }
    }
}
