/*
 * Gson fills these card requisites from JSON by their annotated keys, and every field is nullable,
 * so any key missing from the response stays null.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class CardRequisite(
    @SerializedName("bankMFO")
    val bankMFO: String?,
    @SerializedName("clientFIO")
    val clientFIO: String?,
    @SerializedName("cardNumber")
    val cardNumber: String?,
    @SerializedName("accountNumber")
    val accountNumber: String?,
    @SerializedName("cardExpiryDate")
    val cardExpiryDate: String?,
    @SerializedName("cardSecurity")
    val cardSecurity: String?,
    @SerializedName("bankAccount")
    val bankAccount: String?,
    @SerializedName("accounts")
    val accounts: List<CurrencyData>?,
) {
    /** The card's expiry and security code under the names the card information screen reads. */
    val expiryDate: String? get() = cardExpiryDate
    /**
     * Getters without backing fields are ignored by Gson and left out of equals and copy.
     */
    val cvv: String? get() = cardSecurity
}
