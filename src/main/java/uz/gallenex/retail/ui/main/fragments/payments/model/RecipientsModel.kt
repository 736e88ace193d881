package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.Jm4

/**
 * Only responseFields is non-nullable; the other three lists may be null rather than empty.
 */
data class RecipientsModel(
        @Jm4("categories") val categories: ArrayList<RecipientGroup>?,
        @Jm4("recipients") val recipients: ArrayList<Recipient>?,
        @Jm4("fields") val fields: ArrayList<RecipientField>?,
        @Jm4("responseFields") val responseFields: ArrayList<ResponseField>
)
