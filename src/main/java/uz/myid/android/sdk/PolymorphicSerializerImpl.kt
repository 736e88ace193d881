/*
 * Polymorphic serializer for baseClass with a lazily built descriptor; the secondary constructor
 * also records class annotations.
 */
package uz.myid.android.sdk

internal class PolymorphicSerializerImpl<T : Any> internal constructor(
    baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {
    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"

    override val baseClass = baseClass

    internal var classAnnotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode may run the initializer more than once under contention, but all callers
     * get the first stored value.
     */
    override val descriptor: SerialDescriptor by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        PolymorphicDescriptorInitializer(this)
    )

    constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        this.classAnnotations = classAnnotations.asList()
    }
}
