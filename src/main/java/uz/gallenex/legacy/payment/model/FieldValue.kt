package uz.gallenex.legacy.payment.model

import uz.myid.android.sdk.Jm4

/**
 * Each field is bound to the JSON key named in its annotation, so renaming a property leaves the
 * mapping unchanged.
 */
data class FieldValue(
    @Jm4(value = "value") val value: String?,
    @Jm4(value = "amount") val amount: Long?,
    @Jm4(value = "filterBy") val filterBy: String?,
    @Jm4(value = "ord") val ord: Int,
    @Jm4(value = "titles") val titles: Map<String, String>,
    @Jm4(value = "descriptions") val descriptions: Map<String, String>
)
