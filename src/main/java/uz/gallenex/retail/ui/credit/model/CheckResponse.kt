/*
 * Wraps a JSON reply that holds untyped data, a numeric code, a success flag, a message and
 * ResponseDetails.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName
import uz.gallenex.retail.ui.auth.model.ResponseDetails

/**
 * details has no default, so code that builds this class must pass it, unlike the other fields.
 */
data class CheckResponse(
    @SerializedName("data")
    val data: Any? = null,

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("details")
    val details: ResponseDetails?
)
