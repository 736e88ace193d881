package uz.gallenex.retail.ui.main.fragments.cards.model

import java.io.Serializable
import uz.gallenex.retail.ui.main.model.MasterTriaBalance

/**
 * One of the user's cards, as the card-balance service sends it and as the `cards` table of
 * AnorDatabase stores it (token is the key; the columns follow the constructor's order).
 * [balances] holds the per-currency balances of a multi-currency card and is not stored.
 */
data class Card(
    val id: Long,
    val token: String,
    val tokenExpiryDate: String? = null,
    val name: String? = null,
    val maskedPan: String,
    val maskingAlg: Int? = null,
    val status: String? = null,
    val phone: String? = null,
    var balance: Double,
    val balanceOther: Double? = null,
    val sms: Boolean? = null,
    val bin: String? = null,
    val username: String? = null,
    val color: Int? = null,
    val expireDate: String? = null,
    val active: Boolean? = null,
    val activatedDate: String? = null,
    val isDefaultCard: Boolean? = null,
    val cardHolder: String? = null,
    val cardIssuingBank: String? = null,
    val cardBrand: String? = null,
    val productType: String? = null,
    val isPrimary: Boolean? = null,
    val isVirtual: Boolean? = null,
    val stopCause: String? = null,
    val statusCode: String? = null,
    val currency: String? = null,
    val currencyCode: Int? = null,
    val ru: String? = null,
    val en: String? = null,
    val uz: String? = null,
    val extClientId: String? = null,
    val validity: Int? = null,
    val message: String? = null,
) : Serializable {

    var balances: List<MasterTriaBalance>? = null

    /** The HumoPay card holder id that the token service returns with the card's token; not stored. */
    var cardHolderId: String? = null

    val isBlocked: Boolean
        get() = status == "BLOCKED"

    /** The card's image: the bank's logo picture for its BIN, as the card lists load it. */
    fun getUrl(): String = "https://retail.cardbank.example/images/logo/" + bin.orEmpty() + ".png"
}
