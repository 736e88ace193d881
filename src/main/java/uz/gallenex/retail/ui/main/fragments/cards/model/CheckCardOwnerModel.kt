/*
 * Gson reads a success flag plus a recipient, which stays null when its key is absent.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class CheckCardOwnerModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("recipient")
    val recipient: CardReciepent?
)
