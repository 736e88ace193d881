/*
 * Gson request body: a JSON object carrying a tokens string list.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName


data class GetBalanceRequest(
    @SerializedName("tokens") val tokens: List<String>,
)
