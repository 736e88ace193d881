/*
 * Pairs an ExchangeMoneyParam with a numeric currency and a type string that can be reassigned
 * later.
 */
package uz.gallenex.retail.ui.main.fragments.exchange.model

data class ExchangeMoneyParams(
    val params:ExchangeMoneyParam,
    var type:String,
    val currency:Int
)
