/*
 * Groups the lists of one recipients response: categories, recipients, fields and responseFields.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import com.google.gson.annotations.SerializedName


/**
 * Only responseFields is declared non-null, so users of the other three lists must handle null.
 */
data class RecipientsModel(
        @SerializedName("categories") val categories: ArrayList<RecipientGroup>?,
        @SerializedName("recipients") val recipients: ArrayList<Recipient>?,
        @SerializedName("fields") val fields: ArrayList<RecipientField>?,
        @SerializedName("responseFields") val responseFields: ArrayList<ResponseField>
)
