/*
 * Holds one Gson-mapped response field entry, reading the nested "jsonContent" object into
 * bmResponseField.
 */
package uz.gallenex.legacy.payment.model

import com.google.gson.annotations.SerializedName


/**
 * recipientBmId is a String here, unlike the Long in RecipientFieldResponse.
 */
data class ResponseField(
    @SerializedName("bmId")
    val bmId : Long?,
    @SerializedName("jsonContent")
    val bmResponseField: BmResponseField,
    @SerializedName("recipientBmId")
    val recipientBmId: String?,
    @SerializedName("isActive")
    val isActive: Boolean?
)
