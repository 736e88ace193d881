/*
 * Pairs the response-field and recipient-field lists from JSON, whose elements may be null.
 */
package uz.gallenex.payment.model

import com.google.gson.annotations.SerializedName


data class FieldModel(
    @SerializedName("responseFields") val responseFields: List<ResponseField?>,
    @SerializedName("fields") val fields: List<RecipientFieldResponse?>
)
