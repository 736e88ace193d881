package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * A credit card calculation (CreditCardFragment's slider): the product, the amount in sum, the
 * number of months and the product's rate.
 */
data class CreditCalcRequest(
    @Jm4("productId")
    val productId: Int? = null,
    @Jm4("amount")
    val amount: Long? = null,
    @Jm4("month")
    val month: Int? = null,
    @Jm4("creditRate")
    val creditRate: Int? = null,
)
