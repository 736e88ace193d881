/*
 * A GeneratedSerializer around one value serializer, opted into because that interface is an
 * internal serialization API. It reports the value serializer as its only child serializer and has
 * no type-parameter serializers. Its descriptor, serialize and deserialize all throw, so only the
 * two serializer lists can be used.
 */
@file:OptIn(InternalSerializationApi::class)

package uz.myid.android.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

class WrappedSerializer(
    val valueSerializer: KSerializer<Any>,
) : GeneratedSerializer<Any> {
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(valueSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    override val descriptor: SerialDescriptor
        get() = error("unsupported")

    override fun serialize(encoder: Encoder, value: Any) {
        error("unsupported")
    }

    override fun deserialize(decoder: Decoder): Any {
        error("unsupported")
    }

}
