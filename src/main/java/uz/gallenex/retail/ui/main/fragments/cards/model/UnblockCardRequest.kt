/*
 * Wraps one non-null token under the JSON key "token".
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class UnblockCardRequest(
    @SerializedName("token")
    val token: String
)
