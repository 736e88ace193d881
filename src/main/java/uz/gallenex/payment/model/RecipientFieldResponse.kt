package uz.gallenex.payment.model

import ph.b_2

/**
 * Only jsonContent is non-nullable; bmId, recipientBmId and isActive may be null.
 */
public data class RecipientFieldResponse(
    @field:b_2("bmId")
    public val bmId: Long?,
    @field:b_2("jsonContent")
    public val jsonContent: RecipientField,
    @field:b_2("recipientBmId")
    public val recipientBmId: Long?,
    @field:b_2("isActive")
    public val isActive: Boolean?,
)
