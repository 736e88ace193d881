package uz.myid.android.sdk

public sealed class SerializerProvider {
    public abstract fun getSerializer(typeArgumentsSerializers: List<ValueHolder5<*>>): ValueHolder5<*>

    /**
     * Builds a serializer from the type-argument serializers each time it is asked.
     */
    public class FactorySerializerProvider(public val provider: (List<ValueHolder5<*>>) -> ValueHolder5<*>) :
        SerializerProvider() {

        public override fun getSerializer(typeArgumentsSerializers: List<ValueHolder5<*>>): ValueHolder5<*> =
            provider(typeArgumentsSerializers)
    }

    /**
     * Always returns the same serializer and ignores any type arguments.
     */
    public class SingleSerializerProvider(public val serializer: ValueHolder5<*>) : SerializerProvider() {
        public override fun getSerializer(typeArgumentsSerializers: List<ValueHolder5<*>>): ValueHolder5<*> =
            serializer

        /**
         * Equality and hash depend on the serializer alone.
         */
        public override fun equals(other: Any?): Boolean =
            other is SingleSerializerProvider && other.serializer == serializer
        public override fun hashCode(): Int = serializer.hashCode()
    }
}
