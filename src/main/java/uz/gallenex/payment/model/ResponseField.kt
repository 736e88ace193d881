/*
 * Pairs a BmResponseField, read from the JSON key jsonContent, with bmId and isActive. Here
 * recipientBmId is a String, while in RecipientFieldResponse it is a Long.
 */
package uz.gallenex.payment.model

import com.google.gson.annotations.SerializedName


public data class ResponseField(
    @field:SerializedName("bmId") public val bmId: Long?,
    @field:SerializedName("jsonContent") public val bmResponseField: BmResponseField,
    @field:SerializedName("recipientBmId") public val recipientBmId: String?,
    @field:SerializedName("isActive") public val isActive: Boolean?
)
