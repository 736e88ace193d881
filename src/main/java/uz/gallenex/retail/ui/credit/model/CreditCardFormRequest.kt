package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * Asks for a credit card product's form (OtpRepository.getCreditCard): the product's ids that
 * CreditCardFragment gets in its arguments, and the client.
 */
data class CreditCardFormRequest(
    @SerializedName("productId")
    val productId: Int? = null,
    @SerializedName("ldId")
    val ldId: Int? = null,
    @SerializedName("clientId")
    val clientId: String? = null,
)
