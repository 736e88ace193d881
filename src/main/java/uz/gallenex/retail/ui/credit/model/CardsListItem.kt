package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * One card entry from the list; both fields may be absent.
 */
data class CardsListItem(
    @Jm4("pan")
    var pan: String? = null,
    @Jm4("expiry")
    var expiry: String? = null
)
