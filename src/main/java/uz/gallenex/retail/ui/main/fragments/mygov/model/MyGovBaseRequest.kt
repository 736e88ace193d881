/*
 * Request envelope pairing a request id with a string-to-string data map, keyed "requestId" and
 * "data".
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import com.google.gson.annotations.SerializedName


data class MyGovBaseRequest(
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("data")
    val data: HashMap<String, String>,
)
