/*
 * JSON-mapped wallet record exposed through AccountInfo. username serves as the reference, mfo
 * serves as the label, and sout together with currency is turned into an Amount.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency

data class WalletResponse(
    @SerializedName("id") override val id: Long,
    @SerializedName("name") override val name: String,
    @SerializedName("account") override val account: String,
    @SerializedName("username") private val username: String,
    @SerializedName("sout") private val amountValue: Long?,
    @SerializedName("currency") private val currencyCode: String?,
    @SerializedName("status") private val status: String?,
    @SerializedName("mfo") private val mfo: String,
) : AccountInfo {

    /**
     * Each AccountInfo property reads a raw field directly, so it reflects the deserialized value
     * unchanged.
     */
    override val reference: String get() = username

    override val label: String get() = mfo

    fun getAmountValue() = amountValue

    /**
     * Builds a new Amount on every read. A missing sout counts as 0 and a missing currency as
     * Currency.UNKNOWN; for example, sout null with currency null gives Amount(0, UNKNOWN). A
     * non-null code is passed to Currency.fromValue.
     */
    override val amount: Amount get() = Amount(
        amountValue ?: 0,
        currencyCode.takeIf { it != null }?.let { Currency.fromValue(it) }
            ?: Currency.UNKNOWN
    )

    fun getCurrencyCode() = currencyCode

    fun getStatus() = status
}
