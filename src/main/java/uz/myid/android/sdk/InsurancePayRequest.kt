package uz.myid.android.sdk

/**
 * Pays an issued insurance (its id) from a card (its token) or an account; mask is the card or
 * account number as the client sees it.
 */
data class InsurancePayRequest(val insuranceId: Long, val source: InsurancePaySource)

data class InsurancePaySource(val token: String?, val account: String?, val mask: String)
