package uz.gallenex.legacy.payment.model

import uz.myid.android.sdk.Jm4

/**
 * Maps the "jsonContent" key to bmResponseField; recipientBmId is read as text.
 */
data class ResponseField(
    @Jm4("bmId")
    val bmId : Long?,
    @Jm4("jsonContent")
    val bmResponseField: BmResponseField,
    @Jm4("recipientBmId")
    val recipientBmId: String?,
    @Jm4("isActive")
    val isActive: Boolean?
)
