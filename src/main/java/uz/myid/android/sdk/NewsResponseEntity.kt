/*
 * Maps one news item from JSON by SerializedName names; only id and liked are non-nullable, and
 * views and likes are kept as strings.
 */
package uz.myid.android.sdk

data class NewsResponseEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("published")
    val published: Boolean?,
    @SerializedName("createdDate")
    val createdDate: String?,
    @SerializedName("views")
    val views: String?,
    @SerializedName("likes")
    val likes: String?,
    @SerializedName("liked")
    val liked: Boolean,
)
