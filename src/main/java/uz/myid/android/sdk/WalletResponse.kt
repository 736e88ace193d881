package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency

/**
 * The wire key "sout" maps to amountValue. It and currency may be absent; the other fields must be
 * present.
 */
data class WalletResponse(
    @Jm4("id") private val id: Long,
    @Jm4("name") private val name: String,
    @Jm4("account") private val account: String,
    @Jm4("username") private val username: String,
    @Jm4("sout") private val amountValue: Long?,
    @Jm4("currency") private val currencyCode: String?,
    @Jm4("status") private val status: String?,
    @Jm4("mfo") private val mfo: String,
) : AccountInfo {

    /**
     * The reference comes from username and the label from mfo.
     */
    override fun getReference(): String = username

    override fun getLabel(): String = mfo

    fun getAmountValue() = amountValue

    override fun getAccount(): String = account

    /**
     * A missing amount becomes 0 and a missing currency becomes UNKNOWN, so this never returns
     * null parts.
     */
    override fun getAmount(): Amount = Amount(
        amountValue ?: 0,
        currencyCode.takeIf { it != null }?.let { Currency.fromValue(it) }
            ?: Currency.UNKNOWN
    )

    override fun getId(): Long = id

    override fun getName(): String = name

    fun getCurrencyCode() = currencyCode

    fun getStatus() = status
}
