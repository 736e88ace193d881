package uz.myid.android.sdk

/**
 * Serializer that exposes the serializers of its elements and of its type parameters.
 */
interface TypedSerializer<T> : DataSerializer<T> {
    /**
     * Returns the serializers of the class's elements.
     */
    fun childSerializers(): Array<DataSerializer<*>>

    /**
     * Returns the serializers used for the type parameters of the serializable class.
     */
    fun typeParametersSerializers(): Array<DataSerializer<*>>
}
