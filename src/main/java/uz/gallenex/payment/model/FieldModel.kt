package uz.gallenex.payment.model

import json.JsonName

/**
 * Both lists may contain null entries, so readers must skip or handle them.
 */
data class FieldModel(
    @JsonName("responseFields") val responseFields: List<ResponseField?>,
    @JsonName("fields") val fields: List<RecipientFieldResponse?>
)
