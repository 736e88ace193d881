/*
 * Wraps a MyGovBaseRequest with the method name it targets, nested under "baseRequest".
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import com.google.gson.annotations.SerializedName


data class MyGovServiceRequest(
        @SerializedName("methodName")
    val methodName: String,
    @SerializedName("baseRequest")
    val baseRequest: MyGovBaseRequest
)
