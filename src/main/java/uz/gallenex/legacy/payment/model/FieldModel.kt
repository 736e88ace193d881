package uz.gallenex.legacy.payment.model

import uz.myid.android.sdk.Jm4

/**
 * Pairs the response field definitions with the recipient input fields.
 */
data class FieldModel(
    @Jm4("responseFields")
    val responseFields: List<ResponseField>,
    @Jm4("fields")
    val fields: List<RecipientFieldResponse>
)
