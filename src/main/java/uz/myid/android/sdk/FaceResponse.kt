package uz.myid.android.sdk

/**
 * Answer of the photo check: its message is the hash that stands for the passed check (empty when
 * the face did not match), and the document carries the client's personal code.
 */
class FaceResponse(
    @JsonKey("message") private val message: String? = null,
    @JsonKey("document") private val document: Document? = null,
) {
    fun message(): String? = message

    fun document(): Document? = document

    class Document(@JsonKey("value") private val value: String? = null) {
        fun value(): String? = value
    }
}
