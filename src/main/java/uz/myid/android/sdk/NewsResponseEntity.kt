package uz.myid.android.sdk

/**
 * Every field but id and liked is nullable; views and likes arrive as strings, not numbers.
 */
data class NewsResponseEntity(
    @JsonName("id")
    val id: Int,
    @JsonName("title")
    val title: String?,
    @JsonName("content")
    val content: String?,
    @JsonName("imageUrl")
    val imageUrl: String?,
    @JsonName("published")
    val published: Boolean?,
    @JsonName("createdDate")
    val createdDate: String?,
    @JsonName("views")
    val views: String?,
    @JsonName("likes")
    val likes: String?,
    @JsonName("liked")
    val liked: Boolean,
)
