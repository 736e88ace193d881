package uz.myid.android.sdk

/**
 * Fields are mapped by the JSON names in the annotations; totalCount is kept as a string.
 */
data class NewsDataEntity(
    @field:JsonField(value = "response")
    val response: List<NewsResponseEntity>,
    @field:JsonField(value = "totalCount")
    val totalCount: String
)
