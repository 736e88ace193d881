/*
 * Request body with a single transId field that Gson serializes under the JSON key "transId".
 */
package uz.gallenex.retail.ui.main.fragments.finance.model

import com.google.gson.annotations.SerializedName


data class GetCurRatesRequest (
    @SerializedName("transId")
    val transId: String
)
