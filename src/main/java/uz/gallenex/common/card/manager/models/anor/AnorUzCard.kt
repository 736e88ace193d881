/*
 * Models one card as an immutable value that can be compared, hashed, printed and passed between
 * Android components as a Parcelable. equals and hashCode walk the same fields in the same order,
 * so two cards that compare equal always hash alike. writeToParcel flattens the fields into a
 * Parcel in a fixed sequence, and the companion CREATOR reads them back in exactly that sequence,
 * handing the nested amount to Amount's own parceling. A field that is added, removed or reordered
 * must be changed in equals, hashCode, toString, writeToParcel and createFromParcel together.
 */
package uz.gallenex.common.card.manager.models.anor

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.jvm.internal.Intrinsics
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.models.AbstractUzCard

/**
 * Every property is a val, so a changed card means a new instance. The constructor order, with
 * color first, differs from the parcel order, which is why createFromParcel passes each value by
 * name.
 */
class AnorUzCard(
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
) : AbstractUzCard, AbstractCard {

    /**
     * listId is the card id, so each card reports its own identity in a list; equals and
     * hashCode ignore it.
     */
    override val listId: Any get() = id

    /**
     * Exposes the constructor flag active through the interface. It is also one of the fields
     * equals compares.
     */
    override val isActive: Boolean
        get() = active

    /**
     * Exposes balanceLoading through the interface. Because equals includes it, toggling it yields
     * an unequal card.
     */
    override val isBalanceLoading: Boolean
        get() = balanceLoading

    /**
     * Zero tells the Parcelable machinery that the parcel carries no file descriptors or other
     * special objects.
     */
    override fun describeContents() = 0

    /**
     * Always returns null, so no partial-change payload is offered. The old value is only passed
     * to Intrinsics.checkNotNullParameter.
     */
    override fun calculatePayload(old: Any): Any? {
        Intrinsics.checkNotNullParameter(old, "old")
        return null
    }

    /**
     * Compares every constructor field except listId, which only repeats id. That includes
     * balanceLoading, so a card whose balance starts or stops loading no
     * longer equals its previous state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this check accepts only AnorUzCard instances,
        // which keeps equals symmetric.
        if (other !is AnorUzCard) return false

        if (id != other.id) return false
        if (identifier != other.identifier) return false
        if (token != other.token) return false
        if (bin != other.bin) return false
        if (name != other.name) return false
        if (username != other.username) return false
        // Two null dates count as equal, and two non-null dates are compared by their millisecond
        // time values.
        if (expireDate != other.expireDate) return false
        if (phone != other.phone) return false
        if (color != other.color) return false
        if (active != other.active) return false
        if (cardHolder != other.cardHolder) return false
        if (cardBrand != other.cardBrand) return false
        if (productType != other.productType) return false
        if (isVirtual != other.isVirtual) return false
        if (cardIssuingBank != other.cardIssuingBank) return false
        if (maskedPan != other.maskedPan) return false
        if (realPan != other.realPan) return false
        if (bankCode != other.bankCode) return false
        if (colors != other.colors) return false
        if (cardBrandLogoUrl != other.cardBrandLogoUrl) return false
        if (cardBankLogoUrl != other.cardBankLogoUrl) return false
        if (amount != other.amount) return false
        if (errorMessage != other.errorMessage) return false
        if (balanceLoading != other.balanceLoading) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each field as 31 * result + fieldHash, letting Int
        // arithmetic wrap on overflow. For example, id 5 and an identifier whose hash is 2 give 31
        // * 5 + 2 = 157 before the next field is added.
        var result = id.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + bin.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + username.hashCode()
        // A null expireDate contributes 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + phone.hashCode()
        // color is already an Int, so it is added directly rather than through hashCode.
        result = 31 * result + color
        result = 31 * result + active.hashCode()
        result = 31 * result + cardHolder.hashCode()
        result = 31 * result + cardBrand.hashCode()
        result = 31 * result + productType.hashCode()
        result = 31 * result + isVirtual.hashCode()
        result = 31 * result + cardIssuingBank.hashCode()
        result = 31 * result + maskedPan.hashCode()
        result = 31 * result + realPan.hashCode()
        result = 31 * result + bankCode.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + cardBrandLogoUrl.hashCode()
        result = 31 * result + cardBankLogoUrl.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + errorMessage.hashCode()
        result = 31 * result + balanceLoading.hashCode()
        return result
    }

    /**
     * Lists the fields in the same order as equals. listId is left out because it only repeats id.
     */
    override fun toString(): String {
        return "AnorUzCard(" +
                "id=$id, " +
                "identifier=$identifier, " +
                "token=$token, " +
                "bin=$bin, " +
                "name=$name, " +
                "username=$username, " +
                "expireDate=$expireDate, " +
                "phone=$phone, " +
                "color=$color, " +
                "active=$active, " +
                "cardHolder=$cardHolder, " +
                "cardBrand=$cardBrand, " +
                "productType=$productType, " +
                "isVirtual=$isVirtual, " +
                "cardIssuingBank=$cardIssuingBank, " +
                "maskedPan=$maskedPan, " +
                "realPan=$realPan, " +
                "bankCode=$bankCode, " +
                "colors=$colors, " +
                "cardBrandLogoUrl=$cardBrandLogoUrl, " +
                "cardBankLogoUrl=$cardBankLogoUrl, " +
                "amount=$amount, " +
                "errorMessage=$errorMessage, " +
                "balanceLoading=$balanceLoading" +
                ")"
    }

    /**
     * This write order is the wire format. createFromParcel must read the same types in the same
     * sequence, or every later value is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(identifier)
        out.writeString(token)
        out.writeString(bin)
        out.writeString(name)
        out.writeString(username)
        // Written with writeSerializable so that a null expireDate survives the round trip.
        // createFromParcel casts the value back to Date?.
        out.writeSerializable(expireDate)
        out.writeString(phone)
        out.writeInt(color)
        // Booleans are stored as the ints 1 or 0 and are read back as true for any nonzero value.
        out.writeInt(if (active) 1 else 0)
        out.writeString(cardHolder)
        out.writeString(cardBrand)
        out.writeString(productType)
        out.writeInt(if (isVirtual) 1 else 0)
        out.writeString(cardIssuingBank)
        out.writeString(maskedPan)
        out.writeString(realPan)
        out.writeString(bankCode)
        // createStringArrayList rebuilds this as a new ArrayList, so the restored colors is a
        // separate list instance.
        out.writeStringList(colors)
        out.writeString(cardBrandLogoUrl)
        out.writeString(cardBankLogoUrl)
        // Amount writes itself inline in the middle of this card's data. Amount's writeToParcel
        // and its CREATOR must therefore consume exactly the same data, or errorMessage and
        // balanceLoading are misread.
        amount.writeToParcel(out, flags)
        out.writeString(errorMessage)
        out.writeInt(if (balanceLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnorUzCard> {
            // Named arguments are evaluated in the order written, not in the constructor's order,
            // so this list must follow writeToParcel line for line. Each !! makes the read throw
            // NullPointerException if a string or list comes back null.
            override fun createFromParcel(source: Parcel): AnorUzCard = AnorUzCard(
                id = source.readLong(),
                identifier = source.readString()!!,
                token = source.readString()!!,
                bin = source.readString()!!,
                name = source.readString()!!,
                username = source.readString()!!,
                expireDate = source.readSerializable() as Date?,
                phone = source.readString()!!,
                color = source.readInt(),
                active = source.readInt() != 0,
                cardHolder = source.readString()!!,
                cardBrand = source.readString()!!,
                productType = source.readString()!!,
                isVirtual = source.readInt() != 0,
                cardIssuingBank = source.readString()!!,
                maskedPan = source.readString()!!,
                realPan = source.readString()!!,
                bankCode = source.readString()!!,
                colors = source.createStringArrayList()!!,
                cardBrandLogoUrl = source.readString()!!,
                cardBankLogoUrl = source.readString()!!,
                amount = Amount.CREATOR.createFromParcel(source),
                errorMessage = source.readString()!!,
                balanceLoading = source.readInt() != 0,
            )

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<AnorUzCard?> = arrayOfNulls(size)
        }
    }
}
