/*
 * Generic envelope pairing a payload of type T with success, timeout and error status fields.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName
import uz.gallenex.retail.ui.auth.model.ResponseDetails

/**
 * T is erased at runtime, so Gson needs the full parameterized type to parse data.
 */
class InstallmentDefaultResponse<T>(
    @SerializedName("details") val details: ResponseDetails?,
    @SerializedName("data") val data: T?,
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean,
    @SerializedName("error") val error: String?,
    @SerializedName("timeout") val timeout: Boolean,
)
