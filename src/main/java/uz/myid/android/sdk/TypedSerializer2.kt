/*
 * Contextual serializer that, on every encode or decode, looks up the serializer for
 * serializableClass and its type argument serializers in the serializersModule and delegates to
 * it. It throws SerializationException when the module has no match. Its descriptor has contextual
 * kind, is named kotlinx.serialization.ContextualSerializer and is tied to the class.
 */
package uz.myid.android.sdk

class TypedSerializer2<T : Any>(
    serializableClass: ClassReference,
    typeArgumentsSerializers: Array<KSerializer<*>>
) : KSerializer<T> {

    @JvmField
    val serializableClass: TypedClass<T> = serializableClass as TypedClass<T>

    @JvmField
    val typeArgumentsSerializers: List<KSerializer<*>> = typeArgumentsSerializers.asList()

    @JvmField
    val contextualDescriptor: ContextualDescriptor =
        ContextualDescriptor(
            SerialDescriptorFactory.create(
                "kotlinx.serialization.ContextualSerializer",
                SerialKind.Contextual,
                emptyArray(),
                SerializerDescriptorLambda(this as TypedSerializer2<Any>)
            )
        , serializableClass)

    override val descriptor: SerialDescriptor
        get() = contextualDescriptor

    override fun deserialize(decoder: Decoder): T {
        // The lookup runs on every call, so each decoder's own module decides which serializer is
        // used.
        val serializer: KSerializer<out T> =
            decoder.serializersModule.getContextual(serializableClass, typeArgumentsSerializers)
                ?: throw SerializationException(StateFactory.serializerNotFoundMessage(serializableClass))
        return decoder.decodeSerializableValue(serializer)
    }

    override fun serialize(encoder: Encoder, value: T) {
        // Encoding resolves the same way, against the encoder's module.
        val serializer: KSerializer<T> =
            encoder.serializersModule.getContextual(serializableClass, typeArgumentsSerializers)
                    ?: throw SerializationException(StateFactory.serializerNotFoundMessage(serializableClass))
                encoder.encodeSerializableValue(serializer, value)
    }
}
