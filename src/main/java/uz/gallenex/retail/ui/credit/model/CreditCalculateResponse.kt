package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * The credit card calculator's answer (OtpRepository.getCalcResult): the monthly payment, the
 * rate and the period, each a titled value that CreditCardFragment shows.
 */
data class CreditCalculateResponse(
    @SerializedName("amount")
    val amount: Amount? = null,
    @SerializedName("rate")
    val rate: Rate? = null,
    @SerializedName("period")
    val period: Period? = null,
)
