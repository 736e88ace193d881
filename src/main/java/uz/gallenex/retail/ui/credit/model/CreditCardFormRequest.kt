package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * Asks for a credit card product's form (OtpRepository.getCreditCard): the product's ids that
 * CreditCardFragment gets in its arguments, and the client.
 */
data class CreditCardFormRequest(
    @Jm4("productId")
    val productId: Int? = null,
    @Jm4("ldId")
    val ldId: Int? = null,
    @Jm4("clientId")
    val clientId: String? = null,
)
