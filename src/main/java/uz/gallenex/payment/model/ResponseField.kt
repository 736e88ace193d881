package uz.gallenex.payment.model

import ph.b_2

/**
 * recipientBmId is a String here, unlike the Long in RecipientFieldResponse.
 */
public data class ResponseField(
    @field:b_2("bmId") public val bmId: Long?,
    @field:b_2("jsonContent") public val bmResponseField: BmResponseField,
    @field:b_2("recipientBmId") public val recipientBmId: String?,
    @field:b_2("isActive") public val isActive: Boolean?
)
