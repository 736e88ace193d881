/*
 * Lets a serializer for T also handle null. It writes an explicit null, or it hands non-null
 * values to the wrapped serializer.
 */
package uz.myid.android.sdk

internal class NullableSerializer<T>(private val serializer: ValueSerializer<T>) : ValueSerializer<T?> {

    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)

    /**
     * Reads the not-null mark first, and the inner serializer is used only when that mark says a
     * value follows.
     */
    override fun deserialize(decoder: Decoder): T? =
        if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so two wrappers are equal only when their inner
        // serializers are equal. hashCode is based on that same inner serializer.
        if (other == null || other::class.java != NullableSerializer::class.java) return false
        if (serializer != (other as NullableSerializer<*>).serializer) return false
        return true
    }

    override fun hashCode(): Int = serializer.hashCode()
}
