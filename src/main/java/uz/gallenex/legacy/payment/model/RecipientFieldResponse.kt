package uz.gallenex.legacy.payment.model

import com.google.gson.annotations.SerializedName


// Field Response models
data class RecipientFieldResponse(
    @SerializedName("bmId")
    val bmId: Long?,
    @SerializedName("jsonContent")
    val jsonContent: RecipientField,
    @SerializedName("recipientBmId")
    val recipientBmId: Long?,
    @SerializedName("isActive")
    val isActive: Boolean?
)
