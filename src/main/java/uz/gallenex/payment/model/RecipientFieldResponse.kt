/*
 * Wraps one RecipientField, read from the JSON key jsonContent, together with its bmId,
 * recipientBmId and isActive flag.
 */
package uz.gallenex.payment.model

import com.google.gson.annotations.SerializedName


public data class RecipientFieldResponse(
    @field:SerializedName("bmId")
    public val bmId: Long?,
    @field:SerializedName("jsonContent")
    public val jsonContent: RecipientField,
    @field:SerializedName("recipientBmId")
    public val recipientBmId: Long?,
    @field:SerializedName("isActive")
    public val isActive: Boolean?,
)
