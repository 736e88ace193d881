/*
 * Holds one payment card's data as a CardData implementation, deriving its color list and balance
 * Amount from stored raw fields each time they are read.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.base.Currency

/**
 * Equality and hashCode come from every constructor value, while toString is overridden below.
 */
data class CardEntity2(
    override val identifier: String,
    override val id: Long,
    override val token: String,
    override val name: String,
    override val phone: String,
    override val bin: String,
    override val username: String,
    override val color: Int,
    override val active: Boolean,
    override val cardHolder: String,
    override val cardBrand: String,
    override val productType: String,
    override val isVirtual: Boolean,
    override val cardIssuingBank: String,
    override val maskedPan: String,
    override val realPan: String,
    override val bankCode: String,
    val colorsValue: String,
    override val cardBrandLogoUrl: String,
    override val cardBankLogoUrl: String,
    val currency: String?,
    val currencyCode: Int?,
    val statusCode: String?,
    val phoneNumber: String?,
    val balance: Long,
    val expireDate: String?,
    val status: String?,
    override val errorMessage: String,
    override val balanceLoading: Boolean,
) : CardData {
    /**
     * Returns the same empty string for every card, so listId never tells two instances apart.
     */
    override val listId: Any
        get() = ""
    /**
     * Splits the comma-joined string with no trimming, so "red, blue" gives "red" and " blue".
     */
    override val colors: List<String>
        get() = colorsValue.split(",")
    override val amount: Amount
        get() {
            // A null currencyCode falls back to 860 before the currency lookup.
            val code = currencyCode ?: 860
            val currency = Currency.fromCode(code)
            // The Amount is built fresh on every read, pairing the stored balance with the
            // resolved currency.
            return Amount(balance, currency)
        }

    /**
     * Returns null whatever old value is passed.
     */
    override fun calculatePayload(old: Any): Any? {
        return null
    }

    // Reports itself under the CardEntity label
    override fun toString(): String =
        "CardEntity(identifier=$identifier, id=$id, token=$token, name=$name, phone=$phone, bin=$bin, " +
            "username=$username, color=$color, active=$active, cardHolder=$cardHolder, cardBrand=$cardBrand, " +
            "productType=$productType, isVirtual=$isVirtual, cardIssuingBank=$cardIssuingBank, " +
            "maskedPan=$maskedPan, realPan=$realPan, bankCode=$bankCode, colorsValue=$colorsValue, " +
            "cardBrandLogoUrl=$cardBrandLogoUrl, cardBankLogoUrl=$cardBankLogoUrl, currency=$currency, " +
            "currencyCode=$currencyCode, statusCode=$statusCode, phoneNumber=$phoneNumber, balance=$balance, " +
            "expireDate=$expireDate, status=$status, errorMessage=$errorMessage, balanceLoading=$balanceLoading)"
}
