/*
 * Turns a `CardInfo` into a `CardData` that can also travel through an Android `Parcel`. The
 * secondary constructor copies the fields `CardInfo` supplies, turns its nullable ones into empty
 * strings, and sets fixed values where it has no source. It also rebuilds the `Amount` from the
 * numeric currency code. The getters hand the private constructor properties to the `CardData`
 * interface. `writeToParcel` and `CREATOR.createFromParcel` are two halves of one format: they
 * must handle the same fields, in the same order and with the same types, or a round trip produces
 * a corrupted card.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.helper

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.base.Currency
import uz.myid.android.sdk.CardData
import uz.myid.android.sdk.CardInfo
import uz.myid.android.sdk.PayloadHelper

data class CommonCardModuleCardData(
    private val id: Long,
    private val identifier: String,
    override val token: String,
    override val name: String,
    override val phone: String,
    private val bin: String,
    private val username: String,
    private val color: Int,
    private val expireDate: String,
    private val active: Boolean,
    private val cardHolder: String,
    private val cardBrand: String,
    private val productType: String,
    private val isVirtual: Boolean,
    private val cardIssuingBank: String,
    override val maskedPan: String,
    private val currency: String,
    private val currencyCode: Int,
    private val realPan: String,
    private val bankCode: String,
    private val colors: List<String>,
    private val cardBrandLogoUrl: String,
    private val cardBankLogoUrl: String,
    override val amount: Amount,
    private val errorMessage: String
) : CardData, Parcelable {

    /**
     * Nullable `phone` and `bankName` become "", so every string field stays non-null for
     * parcelling. Fields with no `CardInfo` counterpart get fixed defaults: `color` 1, product
     * type "DEBIT", not virtual, and empty strings and lists. `Amount` gets a fresh instance whose
     * `Currency` is resolved from the code through `Currency.fromCode`, not from the currency
     * name.
     */
    constructor(card: CardInfo) : this(
        id = card.id,
        identifier = card.id.toString(),
        token = card.token,
        name = card.name,
        phone = card.phone ?: "",
        bin = card.currency,
        username = card.accountId,
        color = 1,
        expireDate = "",
        active = !card.isDefault,
        cardHolder = card.bankName ?: "",
        cardBrand = "",
        productType = "DEBIT",
        isVirtual = false,
        cardIssuingBank = "",
        maskedPan = card.maskedPan,
        currency = card.amount.currency.name,
        currencyCode = card.amount.currency.code,
        realPan = card.token,
        bankCode = "",
        colors = emptyList(),
        cardBrandLogoUrl = "",
        cardBankLogoUrl = "",
        amount = Amount(card.amount.value, Currency.Companion.fromCode(card.amount.currency.code)),
        errorMessage = ""
    )

    override fun getId(): Long = id

    override fun getIdentifier(): String = identifier

    override fun getBin(): String = bin

    override fun getUsername(): String = username

    override fun getColor(): Int = color

    override fun isActive(): Boolean = active

    override fun getCardHolder(): String = cardHolder

    override fun getCardBrand(): String = cardBrand

    override fun getProductType(): String = productType

    override fun isVirtualCard(): Boolean = isVirtual

    override fun getCardIssuingBank(): String = cardIssuingBank

    override fun getRealPan(): String = realPan

    override fun getBankCode(): String = bankCode

    override fun getColors(): List<String> = colors

    override fun getCardBrandLogoUrl(): String = cardBrandLogoUrl

    override fun getCardBankLogoUrl(): String = cardBankLogoUrl

    /**
     * Every instance returns the same empty-string list id, whatever its field values.
     */
    override fun getListId(): Any = ""

    override fun getErrorMessage(): String = errorMessage

    /**
     * Cards built here never report themselves as locked.
     */
    override fun isLocked(): Boolean = false

    /**
     * `PayloadHelper.validate` is run on the other item, but the result is always null, so this
     * class never supplies a partial-change payload.
     */
    override fun calculatePayload(other: Any?): Any? {
        PayloadHelper.validate(other)
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonCardModuleCardData> =
            object : Parcelable.Creator<CommonCardModuleCardData> {
                // Reads fields in exactly the order `writeToParcel` writes them. Each `!!` throws
                // a `NullPointerException` if the parcel holds a null string or list, so a card
                // can only be restored from data written by this class. Booleans come back as true
                // for any nonzero int.
                override fun createFromParcel(
                    source: Parcel
                ): CommonCardModuleCardData = CommonCardModuleCardData(
                    id = source.readLong(),
                    identifier = source.readString()!!,
                    token = source.readString()!!,
                    name = source.readString()!!,
                    phone = source.readString()!!,
                    bin = source.readString()!!,
                    username = source.readString()!!,
                    color = source.readInt(),
                    expireDate = source.readString()!!,
                    active = source.readInt() != 0,
                    cardHolder = source.readString()!!,
                    cardBrand = source.readString()!!,
                    productType = source.readString()!!,
                    isVirtual = source.readInt() != 0,
                    cardIssuingBank = source.readString()!!,
                    maskedPan = source.readString()!!,
                    currency = source.readString()!!,
                    currencyCode = source.readInt(),
                    realPan = source.readString()!!,
                    bankCode = source.readString()!!,
                    colors = source.createStringArrayList()!!,
                    cardBrandLogoUrl = source.readString()!!,
                    cardBankLogoUrl = source.readString()!!,
                    amount = source.readParcelable<Amount>(CommonCardModuleCardData::class.java.classLoader)!!,
                    errorMessage = source.readString()!!
                )

                // Returns an array of nulls that the caller fills one by one.
                override fun newArray(
                    size: Int
                ): Array<CommonCardModuleCardData?> = arrayOfNulls(size = size)
            }
    }

    /**
     * 0 means the parcelled contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The call order here is the wire format. Inserting, removing or reordering a field without
     * the matching change in `createFromParcel` shifts every later read onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(receiver = dest) {
            writeLong(id)
            writeString(identifier)
            writeString(token)
            writeString(name)
            writeString(phone)
            writeString(bin)
            writeString(username)
            writeInt(color)
            writeString(expireDate)
            // Stored as 1 or 0 and decoded with `!= 0` on the read side.
            writeInt(if (active) 1 else 0)
            writeString(cardHolder)
            writeString(cardBrand)
            writeString(productType)
            writeInt(if (isVirtual) 1 else 0)
            writeString(cardIssuingBank)
            writeString(maskedPan)
            writeString(currency)
            writeInt(currencyCode)
            writeString(realPan)
            writeString(bankCode)
            // Paired with `createStringArrayList` when reading, so the list is restored as an
            // `ArrayList`.
            writeStringList(colors)
            writeString(cardBrandLogoUrl)
            writeString(cardBankLogoUrl)
            // Written as a nested `Parcelable` with its class name, which is why the read side
            // passes this class's class loader to `readParcelable`.
            writeParcelable(amount, flags)
            writeString(errorMessage)
        }
    }
}
