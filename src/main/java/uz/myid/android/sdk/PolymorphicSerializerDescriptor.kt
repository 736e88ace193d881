/*
 * Fills a serial descriptor with two elements, "type" as a string and "value" as a polymorphic
 * descriptor. It then copies the serializer's class annotations onto the descriptor.
 */
package uz.myid.android.sdk

internal class PolymorphicSerializerDescriptor(
    private val polymorphicSerializer: PolymorphicSerializerImpl<Any>
) : Function1<SerialDescriptorBuilder, Unit> {

    override operator fun invoke(builder: SerialDescriptorBuilder) {
        BuiltinSerializers.resetState(UnitInstance)
        SerialDescriptorBuilder.element(builder, "type", StringAsStringSerializer.descriptor)
        // The value descriptor's name is built from the base class's simple name. For example,
        // base class Shape gives "kotlinx.serialization.Polymorphic<Shape>", with no child
        // descriptors.
        SerialDescriptorBuilder.element(
            builder, "value",
            DescriptorBuilder.create(
                "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.simpleName + ">",
                DescriptorKind.Polymorphic, emptyArray<SerialDescriptor>(), NoOpDescriptorAction
            )
        )
        builder.annotations = this.polymorphicSerializer.classAnnotations
    }
}
