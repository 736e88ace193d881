/*
 * Six optional strings describe one side of an exchange, each defaulting to null.
 */
package uz.gallenex.retail.ui.main.fragments.exchange.model

data class ExchangeMoneyParam(
    val account:String? = null,
    val name:String? = null,
    val token:String? = null,
    val bin:String? = null,
    val mfo:String? = null,
    val ccy:String? = null
)
