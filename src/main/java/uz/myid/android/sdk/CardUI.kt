/*
 * Holds one card's data as an immutable value and picks its payment system from the BIN. As a data
 * class it compares, hashes and copies over every constructor field. Only stopCause has a default,
 * so callers must supply every other field. For example, bin "9860..." gives 1, while "4000..." or
 * a null bin gives 2.
 */
package uz.myid.android.sdk

data class CardUI(
        val id: Long,
        val token: String,
        val tokenExpiryDate: String?,
        val name: String?,
        val maskedPan: String,
        val maskingAlg: Int?,
        val status: String?,
        val phone: String?,
        val balance: Double,
        val balanceOther: Double?,
        val sms: Boolean?,
        val bin: String?,
        val username: String?,
        val color: Int?,
        val expireDate: String?,
        val active: Boolean?,
        val activatedDate: String?,
        val isDefaultCard: Boolean?,
        val cardHolder: String?,
        val cardIssuingBank: String?,
        val cardBrand: String?,
        val productType: String?,
        val isPrimary: Boolean?,
        val stopCause: String? = null,
        val statusCode: String?,
        val currency: String?,
        val currencyCode: Int?,
        val ru: String?,
        val en: String?,
        val uz: String?,
        val extClientId: String?,
        val validity: Int?,
        val message: String?,
        val type: String,
        val balances: List<Any>
) : BaseCardUi() {
    // Cards whose BIN starts with "9860" belong to payment system 1, all others to 2
    override fun paymentSystem(): Int = if (bin != null && bin.startsWith("9860")) 1 else 2
}
