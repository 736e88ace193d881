package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency

/**
 * The wire key "sout" maps to amountValue. It and currency may be absent; the other fields must be
 * present.
 */
data class WalletResponse(
    @Jm4("id") override val id: Long,
    @Jm4("name") override val name: String,
    @Jm4("account") override val account: String,
    @Jm4("username") private val username: String,
    @Jm4("sout") private val amountValue: Long?,
    @Jm4("currency") private val currencyCode: String?,
    @Jm4("status") private val status: String?,
    @Jm4("mfo") private val mfo: String,
) : AccountInfo {

    /**
     * The reference comes from username and the label from mfo.
     */
    override val reference: String get() = username

    override val label: String get() = mfo

    fun getAmountValue() = amountValue

    /**
     * A missing amount becomes 0 and a missing currency becomes UNKNOWN, so this never returns
     * null parts.
     */
    override val amount: Amount get() = Amount(
        amountValue ?: 0,
        currencyCode.takeIf { it != null }?.let { Currency.fromValue(it) }
            ?: Currency.UNKNOWN
    )

    fun getCurrencyCode() = currencyCode

    fun getStatus() = status
}
