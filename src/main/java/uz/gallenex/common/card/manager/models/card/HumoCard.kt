/*
 * HumoCard holds one card's data as an immutable value and carries it across Android Parcels. An
 * instance is built either from all 24 fields or from a CardData plus a separately supplied expiry
 * date. writeToParcel writes every field in a fixed sequence, and HumoCardCreator reads them back
 * in exactly that sequence to rebuild an equal card. equals, hashCode and toString all cover the
 * same 24 fields, so two cards with the same data compare equal and hash alike.
 */
package uz.gallenex.common.card.manager.models.card

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import uz.myid.android.sdk.CardData
import uz.myid.android.sdk.PayloadHelper

/**
 * The constructor parameter order is not the parcel order. color comes first here, and expireDate
 * follows errorMessage. Positional calls, such as the one in createFromParcel, must follow this
 * list rather than the write sequence.
 */
class HumoCard(
    override val color: Int,
    override val id: Long,
    override val identifier: String,
    override val token: String,
    override val bin: String,
    override val name: String,
    override val username: String,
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
    override val isVirtual: Boolean,
    val balanceLoading: Boolean
) : AbstractHumoCard {

    /**
     * PayloadHelper.check receives the payload, but the result returned is null in every case.
     */
    override fun calculatePayload(payload: Any?): Any? {
        PayloadHelper.check(payload)
        return null
    }

    override fun getListId(): Any {
        return ""
    }

    override fun isActive(): Boolean {
        return this.active
    }

    override fun isBalanceLoading(): Boolean {
        return this.balanceLoading
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence here is a contract with createFromParcel. Adding, removing or reordering a
     * write without mirroring it there shifts every later read onto the wrong bytes. Booleans
     * travel as the ints 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeString(this.identifier)
        out.writeString(this.token)
        out.writeString(this.bin)
        out.writeString(this.name)
        out.writeString(this.username)
        // expireDate is nullable, so it goes through writeSerializable, which can also record
        // null, unlike the non-null String fields.
        out.writeSerializable(this.expireDate)
        out.writeString(this.phone)
        out.writeInt(this.color)
        out.writeInt(if (this.active) 1 else 0)
        out.writeString(this.cardHolder)
        out.writeString(this.cardBrand)
        out.writeString(this.productType)
        out.writeInt(if (this.isVirtual) 1 else 0)
        out.writeString(this.cardIssuingBank)
        out.writeString(this.maskedPan)
        out.writeString(this.realPan)
        out.writeString(this.bankCode)
        out.writeStringList(this.colors)
        out.writeString(this.cardBrandLogoUrl)
        out.writeString(this.cardBankLogoUrl)
        // Amount writes its own fields inline with no length prefix. It is read back by
        // Amount.CREATOR at this same position, so Amount's layout affects every field written
        // after it.
        this.amount.writeToParcel(out, flags)
        out.writeString(this.errorMessage)
        out.writeInt(if (this.balanceLoading) 1 else 0)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("HumoCard(id=").append(this.id).append(", identifier=").append(this.identifier)
            .append(", token=").append(this.token).append(", bin=").append(this.bin)
            .append(", name=").append(this.name).append(", username=").append(this.username)
            .append(", expireDate=").append(this.expireDate).append(", phone=")
            .append(this.phone).append(", color=").append(this.color).append(", active=")
            .append(this.active).append(", cardHolder=").append(this.cardHolder).append(", cardBrand=")
            .append(this.cardBrand).append(", productType=").append(this.productType).append(", isVirtual=")
            .append(this.isVirtual).append(", cardIssuingBank=").append(this.cardIssuingBank)
            .append(", maskedPan=").append(this.maskedPan).append(", realPan=").append(this.realPan)
            .append(", bankCode=").append(this.bankCode).append(", colors=").append(this.colors)
            .append(", cardBrandLogoUrl=").append(this.cardBrandLogoUrl).append(", cardBankLogoUrl=")
            .append(this.cardBankLogoUrl).append(", amount=").append(this.amount)
            .append(", errorMessage=").append(this.errorMessage).append(", balanceLoading=")
            .append(this.balanceLoading).append(")")
        return sb.toString()
    }

    override fun hashCode(): Int {
        // This folds the 64-bit id into an int by XORing its high and low halves. For example, id
        // 0x100000002 gives 0x100000002 xor 1 = 0x100000003, whose low 32 bits are 3.
        var result = (this.id xor (this.id ushr 32)).toInt()
        result = result * 31 + this.identifier.hashCode()
        result = result * 31 + this.token.hashCode()
        result = result * 31 + this.bin.hashCode()
        result = result * 31 + this.name.hashCode()
        result = result * 31 + this.username.hashCode()
        // A null expiry date contributes 0 to the hash.
        result = result * 31 + (this.expireDate?.hashCode() ?: 0)
        result = result * 31 + this.phone.hashCode()
        // The color int is mixed in directly, with no hashCode call.
        result = result * 31 + this.color
        // Boolean.hashCode yields 1231 for true and 1237 for false, so each flag still changes the
        // hash.
        result = result * 31 + this.active.hashCode()
        result = result * 31 + this.cardHolder.hashCode()
        result = result * 31 + this.cardBrand.hashCode()
        result = result * 31 + this.productType.hashCode()
        result = result * 31 + this.isVirtual.hashCode()
        result = result * 31 + this.cardIssuingBank.hashCode()
        result = result * 31 + this.maskedPan.hashCode()
        result = result * 31 + this.realPan.hashCode()
        result = result * 31 + this.bankCode.hashCode()
        result = result * 31 + this.colors.hashCode()
        result = result * 31 + this.cardBrandLogoUrl.hashCode()
        result = result * 31 + this.cardBankLogoUrl.hashCode()
        result = result * 31 + this.amount.hashCode()
        result = result * 31 + this.errorMessage.hashCode()
        result = result * 31 + this.balanceLoading.hashCode()
        return result
    }

    /**
     * This checks the same fields that hashCode mixes, which keeps equal cards at equal hashes. It
     * returns false at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HumoCard) {
            return false
        }
        val otherHumoCard = other as HumoCard
        if (this.id != otherHumoCard.id) {
            return false
        }
        if (this.identifier != otherHumoCard.identifier) {
            return false
        }
        if (this.token != otherHumoCard.token) {
            return false
        }
        if (this.bin != otherHumoCard.bin) {
            return false
        }
        if (this.name != otherHumoCard.name) {
            return false
        }
        if (this.username != otherHumoCard.username) {
            return false
        }
        // On nullable Dates, != calls equals, so two null dates count as equal and non-null dates
        // compare by their millisecond value.
        if (this.expireDate != otherHumoCard.expireDate) {
            return false
        }
        if (this.phone != otherHumoCard.phone) {
            return false
        }
        if (this.color != otherHumoCard.color) {
            return false
        }
        if (this.active != otherHumoCard.active) {
            return false
        }
        if (this.cardHolder != otherHumoCard.cardHolder) {
            return false
        }
        if (this.cardBrand != otherHumoCard.cardBrand) {
            return false
        }
        if (this.productType != otherHumoCard.productType) {
            return false
        }
        if (this.isVirtual != otherHumoCard.isVirtual) {
            return false
        }
        if (this.cardIssuingBank != otherHumoCard.cardIssuingBank) {
            return false
        }
        if (this.maskedPan != otherHumoCard.maskedPan) {
            return false
        }
        if (this.realPan != otherHumoCard.realPan) {
            return false
        }
        if (this.bankCode != otherHumoCard.bankCode) {
            return false
        }
        // List equality is element by element, so the same colors in a different order make the
        // cards unequal.
        if (this.colors != otherHumoCard.colors) {
            return false
        }
        if (this.cardBrandLogoUrl != otherHumoCard.cardBrandLogoUrl) {
            return false
        }
        if (this.cardBankLogoUrl != otherHumoCard.cardBankLogoUrl) {
            return false
        }
        // This depends on Amount's own equals; the shown code does not define it.
        if (this.amount != otherHumoCard.amount) {
            return false
        }
        if (this.errorMessage != otherHumoCard.errorMessage) {
            return false
        }
        if (this.balanceLoading != otherHumoCard.balanceLoading) {
            return false
        }
        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HumoCard> = HumoCardCreator()
    }

    /**
     * Every field but expireDate is copied from cardData. The expiry comes from the caller, and it
     * may be null.
     */
    constructor(cardData: CardData, expireDate: Date?) : this(
        cardData.color,
        cardData.id,
        cardData.identifier,
        cardData.token,
        cardData.bin,
        cardData.name,
        cardData.username,
        cardData.phone,
        cardData.cardHolder,
        cardData.cardBrand,
        cardData.productType,
        cardData.cardIssuingBank,
        cardData.maskedPan,
        cardData.realPan,
        cardData.bankCode,
        cardData.cardBrandLogoUrl,
        cardData.cardBankLogoUrl,
        cardData.errorMessage,
        expireDate,
        cardData.colors,
        cardData.amount,
        cardData.isActive(),
        cardData.isVirtual,
        cardData.isBalanceLoading()
    )

    class HumoCardCreator : Parcelable.Creator<HumoCard> {
        // Each read must consume exactly what the matching write produced, in the same order.
        override fun createFromParcel(parcel: Parcel): HumoCard {
            // Read order mirrors writeToParcel
            val id = parcel.readLong()
            // The !! throws NullPointerException if a null string was written. writeToParcel only
            // writes non-null Strings, so its own output never triggers this.
            val identifier = parcel.readString()!!
            val token = parcel.readString()!!
            val bin = parcel.readString()!!
            val name = parcel.readString()!!
            val username = parcel.readString()!!
            // readSerializable hands back null when null was written, hence the nullable cast.
            val expireDate = parcel.readSerializable() as Date?
            val phone = parcel.readString()!!
            val color = parcel.readInt()
            // Any nonzero int reads as true, so both 1 and values other than 0 decode to an active
            // card.
            val active = parcel.readInt() != 0
            val cardHolder = parcel.readString()!!
            val cardBrand = parcel.readString()!!
            val productType = parcel.readString()!!
            val isVirtual = parcel.readInt() != 0
            val cardIssuingBank = parcel.readString()!!
            val maskedPan = parcel.readString()!!
            val realPan = parcel.readString()!!
            val bankCode = parcel.readString()!!
            // createStringArrayList is the reader paired with writeStringList.
            val colors = parcel.createStringArrayList()!!
            val cardBrandLogoUrl = parcel.readString()!!
            val cardBankLogoUrl = parcel.readString()!!
            // This consumes Amount's inline bytes, leaving the parcel positioned at errorMessage.
            val amount = Amount.CREATOR.createFromParcel(parcel)
            val errorMessage = parcel.readString()!!
            val balanceLoading = parcel.readInt() != 0
            // The values are passed in primary-constructor order, which differs from the read
            // order above.
            return HumoCard(
                color,
                id,
                identifier,
                token,
                bin,
                name,
                username,
                phone,
                cardHolder,
                cardBrand,
                productType,
                cardIssuingBank,
                maskedPan,
                realPan,
                bankCode,
                cardBrandLogoUrl,
                cardBankLogoUrl,
                errorMessage,
                expireDate,
                colors,
                amount,
                active,
                isVirtual,
                balanceLoading
            )
        }

        // The array starts filled with nulls, which is why the element type is HumoCard?.
        override fun newArray(size: Int): Array<HumoCard?> {
            return arrayOfNulls(size)
        }
    }
}
