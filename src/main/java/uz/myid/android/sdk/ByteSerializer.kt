/*
 * Writes and reads a single byte with the encoder's and decoder's byte primitives, with no
 * conversion. The file-level suppression gives access to the internal PrimitiveSerialDescriptor
 * factory from kotlinx.serialization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

/**
 * A serializer of signed [Byte] values, described as the primitive "kotlin.Byte".
 */
object ByteSerializer : KSerializer<Byte> {
    /**
     * Built once, so every read of descriptor returns this same instance.
     */
    val byteDescriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE)

    override val descriptor: SerialDescriptor
        get() = byteDescriptor

    override fun serialize(encoder: Encoder, value: Byte) = encoder.encodeByte(value)

    override fun deserialize(decoder: Decoder): Byte = decoder.decodeByte()
}
