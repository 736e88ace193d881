package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * Because code defaults to null, Promo() can be built when no promo code was entered.
 */
data class Promo(
    @Jm4("code") val code: String? = null,
)
