package uz.gallenex.retail.ui.main.fragments.exchange.model

import uz.myid.android.sdk.Jm4

/**
 * Each field is bound to its JSON key by Jm4, so renaming a property keeps the wire format; every
 * field may be absent, hence nullable.
 */
data class ExchangeInfoAvailableRate(
    @Jm4("bankSell")
    val bankSell: Double?,
    @Jm4("bankBuy")
    val bankBuy: Double?,
    @Jm4("minAmount")
    val minAmount: Long?,
)
