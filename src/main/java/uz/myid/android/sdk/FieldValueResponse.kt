package uz.myid.android.sdk

/**
 * ord is always present, while value, amount and filterBy may be absent.
 */
data class FieldValueResponse(
    val value: String?,
    val amount: Long?,
    val filterBy: String?,
    val ord: Int,
    val titles: FieldTitles,
)

/** The name that [FieldResponse] gives its values. */
typealias FieldValue = FieldValueResponse
