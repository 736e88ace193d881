/*
 * Describes one party of a conversion reply, and every field is nullable, so Gson leaves null for
 * any absent key.
 */
package feature.crossconversion.impl.model.response

import com.google.gson.annotations.SerializedName


internal data class SenderResponse(
    @SerializedName("name")
    val name: String?,

    @SerializedName("amount")
    val amount: Double?,

    @SerializedName("commission")
    val commission: Double?,

    @SerializedName("currency")
    val currency: Int?
)
