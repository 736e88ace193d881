package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable, so callers must handle any missing value, and accounts may be null
 * rather than empty.
 */
data class CardRequisite(
    @Jm4("bankMFO")
    val bankMFO: String?,
    @Jm4("clientFIO")
    val clientFIO: String?,
    @Jm4("cardNumber")
    val cardNumber: String?,
    @Jm4("accountNumber")
    val accountNumber: String?,
    @Jm4("cardExpiryDate")
    val cardExpiryDate: String?,
    @Jm4("cardSecurity")
    val cardSecurity: String?,
    @Jm4("bankAccount")
    val bankAccount: String?,
    @Jm4("accounts")
    val accounts: List<CurrencyData>?,
) {
    /** The card's expiry and security code under the names the card information screen reads. */
    val expiryDate: String? get() = cardExpiryDate
    val cvv: String? get() = cardSecurity
}
