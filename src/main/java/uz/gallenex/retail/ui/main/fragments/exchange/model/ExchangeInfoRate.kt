package uz.gallenex.retail.ui.main.fragments.exchange.model

import uz.myid.android.sdk.Jm4

/**
 * Rates come from the server under these Jm4 keys; any of them may be missing, so callers must
 * handle null.
 */
data class ExchangeInfoRate(
    @Jm4("bankSell")
    val bankSell: Double?,
    @Jm4("bankBuy")
    val bankBuy: Double?,
    @Jm4("crossRate")
    val crossRate: Double?,
)
