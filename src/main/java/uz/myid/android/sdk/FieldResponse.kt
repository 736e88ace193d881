package uz.myid.android.sdk

/**
 * A single field on a form.
 */
data class FieldResponse(
    val id: Long,
    val mask: String?,
    val maskSymbol: String?,
    val name: String?,
    val type: String?,
    val lengthMax: Int?,
    val visibility: String?,
    val order: Int?,
    val recipientId: Long?,
    val values: List<FieldValue>?,
    val titles: FieldTitles,
    val contentType: String?,
    val validation: String?,
    val placeholder: String?,
    val requireField: String?,
    val requestType: String?,
    val filterBy: String?,
)
