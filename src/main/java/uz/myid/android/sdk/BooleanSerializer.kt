/*
 * Kotlinx serializer that reads and writes a value as a primitive boolean under the descriptor
 * name kotlin.Boolean.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

internal object BooleanSerializer : KSerializer {
    override val descriptor: DataDescriptor = PrimitiveSerialDescriptor("kotlin.Boolean", ScreenState8.Initial)
    override fun deserialize(decoder: Decoder2) = decoder.decodeBoolean()
    /**
     * Any value that is not a Boolean fails the cast here.
     */
    override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeBoolean(value as Boolean)
}
