package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency

data class CardEntity(
    override val id: Long,
    override val identifier: String,
    private val amountValue: Long?,
    override val name: String,
    private val bin: String,
    override val token: String,
    private val active: Boolean?,
    private val dateOfExpire: String,
    val realPan: String?,
    private val currencyName: String?,
    private val currencyCode: Int?,
    private val cardIssuingBank: String,
    override val maskedPan: String,
    override val phone: String?,
    private val holder: String?,
    private val cardBrand: String?,
    private val productType: String?,
    private val isVirtual: Boolean?,
    private val username: String,
) : CardInfo {

    /**
     * currency returns bin, not a currency name; callers get the card's bin string here.
     */
    override val currency: String
        get() = bin

    /**
     * isDefault is true only when active is exactly false; null or true both give false.
     */
    override val isDefault: Boolean
        get() = active == false

    override val bankName: String?
        get() = holder

    override val accountId: String
        get() = username

    /**
     * A missing amount becomes 0; currency tries the name first, then the numeric code, else
     * UNKNOWN.
     */
    override val amount: Amount
        get() = Amount(
            value = amountValue ?: 0L,
            currency = currencyName?.let { Currency.fromValue(it) }
                ?: currencyCode?.let { Currency.fromCode(it) }
                ?: Currency.UNKNOWN,
        )
}
