/*
 * Holds news responses and their total count, which arrives as text.
 */
package uz.myid.android.sdk

data class NewsDataEntity(
    @field:SerializedName(value = "response")
    val response: List<NewsResponseEntity>,
    @field:SerializedName(value = "totalCount")
    val totalCount: String
)
