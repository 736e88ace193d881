package uz.myid.android.sdk

/**
 * Answer of the photo check: its message is the hash that stands for the passed check (empty when
 * the face did not match), and the document carries the client's personal code.
 */
class FaceResponse(
    @SerializedName("message") private val message: String? = null,
    @SerializedName("document") private val document: Document? = null,
) {
    fun message(): String? = message

    fun document(): Document? = document

    class Document(@SerializedName("value") private val value: String? = null) {
        fun value(): String? = value
    }
}
