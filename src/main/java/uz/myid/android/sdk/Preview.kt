package uz.myid.android.sdk

/**
 * Every field has a default of null, so JSON that leaves a key out still parses.
 */
data class Preview(

    @JsonKey("order")
    val order: Int? = null,

    @JsonKey("caption")
    val caption: String? = null,

    @JsonKey("value")
    val value: String? = null
)
