/*
 * Request body of transId and ldId. Both default to empty strings, so unset fields still appear in
 * Gson's JSON.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName


data class RequestWithLdID(
    @SerializedName("transId") val transId: String = "",
    @SerializedName("ldId") val ldId: String = ""
)
