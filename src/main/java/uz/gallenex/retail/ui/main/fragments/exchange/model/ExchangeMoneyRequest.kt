/*
 * Bundles an agent transaction id, source and target sides, an amount and an optional currency
 * into one request.
 */
package uz.gallenex.retail.ui.main.fragments.exchange.model

data class ExchangeMoneyRequest(
    val agentTranId:String,
    val from:ExchangeMoneyParams,
    val to:ExchangeMoneyParams,
    val amount:Double,
    val currency:Int? = null
)
