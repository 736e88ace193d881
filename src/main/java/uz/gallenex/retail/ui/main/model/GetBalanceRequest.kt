package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.Jm4

/**
 * Request body carries only card tokens; balances are requested for every token listed.
 */
data class GetBalanceRequest(
    @Jm4("tokens") val tokens: List<String>,
)
