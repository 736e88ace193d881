/*
 * Wraps a list of PolymorphicPayload as a payload itself and delegates List reads to content;
 * equality and hash follow content, and toString joins elements with commas inside brackets, as in
 * [a,b].
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

@SerializableWith(with = ReadOnlyContentListSerializer::class)
class ReadOnlyContentList(
    @JvmField val content: List<PolymorphicPayload>
) : PolymorphicPayload(), List<PolymorphicPayload> by content {

    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = content.joinToString(separator = ",", prefix = "[", postfix = "]")

    companion object {
        fun serializer(): KSerializer<ReadOnlyContentList> = ReadOnlyContentListSerializer
    }
}
