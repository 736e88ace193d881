package uz.gallenex.retail.ui.main.fragments.finance.model

import uz.myid.android.sdk.Jm4

/**
 * A null list means the key was absent, which differs from an empty list.
 */
data class CurrencyListResponse(
    @Jm4("list")
    val list: ArrayList<CurRate>?
)
