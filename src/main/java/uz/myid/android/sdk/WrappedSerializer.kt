package uz.myid.android.sdk

/**
 * Exposes only the wrapped serializer as a child; every other operation throws.
 */
class WrappedSerializer(
    val valueSerializer: KSerializer<Any>,
) : GeneratedSerializer<Any> {
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(valueSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return SdkUtils4.emptyArray
    }

    /**
     * Calling serialize, deserialize or descriptor always throws with "unsupported".
     */
    override val descriptor: SerialDescriptor
        get() = error("unsupported")

    override fun serialize(encoder: Encoder, value: Any) {
        error("unsupported")
    }

    override fun deserialize(decoder: Decoder): Any {
        error("unsupported")
    }

}
