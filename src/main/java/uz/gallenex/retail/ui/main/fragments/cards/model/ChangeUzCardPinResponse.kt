package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * A plain class, so there is no generated equals, copy or toString.
 */
class ChangeUzCardPinResponse(
    @Jm4("ext")
    val ext: String,
    @Jm4("url")
    val url: String,
    @Jm4("redirectUrl")
    val redirectUrl: String
)
