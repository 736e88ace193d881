package uz.gallenex.legacy.payment.model

import uz.myid.android.sdk.Jm4

// Field Response models
data class RecipientFieldResponse(
    @Jm4("bmId")
    val bmId: Long?,
    @Jm4("jsonContent")
    val jsonContent: RecipientField,
    @Jm4("recipientBmId")
    val recipientBmId: Long?,
    @Jm4("isActive")
    val isActive: Boolean?
)
