package uz.myid.android.sdk

/**
 * Inline serial descriptor is a descriptor of a value class.
 * Its main function is to be a descriptor of the primitive type which class wraps,
 * but with [serialName] equal to the class' [serialName].
 */
class InlineSerialDescriptor(name: String, generatedSerializer: WrappedSerializer<*>) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    /**
     * Inline descriptors match by serial name, type parameters and each element's name and kind,
     * not by identity of the serializer.
     */
    override fun equals(other: Any?) = this === other || (other is InlineSerialDescriptor && this.serialName == other.serialName &&
            other.isInline && this.typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) && this.elementsCount == other.elementsCount && with(this) {
        (0 until elementsCount).all { this.getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                this.getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
        }
    })

    /**
     * Derived from the parent hash, so two descriptors that are equal here may still hash
     * differently if the parent hash covers more than equals checks.
     */
    override fun hashCode(): Int = super.hashCode() * 31
}
