package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * A credit card calculation (CreditCardFragment's slider): the product, the amount in sum, the
 * number of months and the product's rate.
 */
data class CreditCalcRequest(
    @SerializedName("productId")
    val productId: Int? = null,
    @SerializedName("amount")
    val amount: Long? = null,
    @SerializedName("month")
    val month: Int? = null,
    @SerializedName("creditRate")
    val creditRate: Int? = null,
)
