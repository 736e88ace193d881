/*
 * Carries a token together with a new name and an integer color, each under its own JSON key.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class UpdateCardRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("color")
    val color: Int
)
