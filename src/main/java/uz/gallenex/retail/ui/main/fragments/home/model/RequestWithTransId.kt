/*
 * Request body with a single transId, which defaults to an empty string that Gson still writes.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName


data class RequestWithTransId(
    @SerializedName("transId") val transId:String = ""
)
