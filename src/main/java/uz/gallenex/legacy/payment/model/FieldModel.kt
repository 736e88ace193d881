/*
 * Groups the two lists that Gson reads from the "responseFields" and "fields" JSON keys.
 */
package uz.gallenex.legacy.payment.model

import com.google.gson.annotations.SerializedName


data class FieldModel(
    @SerializedName("responseFields")
    val responseFields: List<ResponseField>,
    @SerializedName("fields")
    val fields: List<RecipientFieldResponse>
)
