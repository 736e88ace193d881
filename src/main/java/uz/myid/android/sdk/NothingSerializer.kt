/*
 * Serializer for Nothing that never succeeds: deserialize always throws SerializationError, and
 * serialize throws as well.
 */
package uz.myid.android.sdk

public object NothingSerializer : ValueSerializer<Nothing> {
    override val descriptor: ValueDescriptor = NothingDescriptor
    override fun deserialize(decoder: ValueDecoder): Nothing = throw SerializationError("'kotlin.Nothing' does not have instances")
    override fun serialize(encoder: ValueEncoder, value: Nothing) = throw SerializationError("'kotlin.Nothing' cannot be serialized")
}
