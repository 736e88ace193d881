/*
 * Sealed set of ways to get a kotlinx serializer. One computes it from the type-argument
 * serializers through a stored function; the other returns one fixed serializer and ignores the
 * arguments.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

public sealed class SerializerProvider {
    public abstract fun getSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>

    public class FactorySerializerProvider(public val provider: (List<KSerializer<*>>) -> KSerializer<*>) :
        SerializerProvider() {

        public override fun getSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
            provider(typeArgumentsSerializers)
    }

    public class SingleSerializerProvider(public val serializer: KSerializer<*>) : SerializerProvider() {
        public override fun getSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
            serializer

        /**
         * Equality and hash depend only on the wrapped serializer, while the factory variant keeps
         * identity equality.
         */
        public override fun equals(other: Any?): Boolean =
            other is SingleSerializerProvider && other.serializer == serializer
        public override fun hashCode(): Int = serializer.hashCode()
    }
}
