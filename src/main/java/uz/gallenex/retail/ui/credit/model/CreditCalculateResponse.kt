package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * The credit card calculator's answer (OtpRepository.getCalcResult): the monthly payment, the
 * rate and the period, each a titled value that CreditCardFragment shows.
 */
data class CreditCalculateResponse(
    @Jm4("amount")
    val amount: Amount? = null,
    @Jm4("rate")
    val rate: Rate? = null,
    @Jm4("period")
    val period: Period? = null,
)
