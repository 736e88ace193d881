/*
 * A function that copies the serializer's annotations onto the given SerialDescriptorBuilder,
 * replacing whatever annotations the builder already held.
 */
package uz.myid.android.sdk

public class AnnotationsDescriptorBuilder(@JvmField val serializer: AnnotatedSerializer<Any>) :
    Function1<SerialDescriptorBuilder, Unit> {
    override fun invoke(builder: SerialDescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}
