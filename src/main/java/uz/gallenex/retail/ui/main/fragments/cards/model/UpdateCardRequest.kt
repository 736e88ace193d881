package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * All three fields are required, and color is a plain Int with no range enforced here.
 */
data class UpdateCardRequest(
    @Jm4("token")
    val token: String,
    @Jm4("name")
    val name: String,
    @Jm4("color")
    val color: Int
)
