package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

/**
 * Serializer that exposes the serializers of its elements and of its type parameters.
 */
interface TypedSerializer<T> : KSerializer<T> {
    /**
     * Returns the serializers of the class's elements.
     */
    fun childSerializers(): Array<KSerializer<*>>

    /**
     * Returns the serializers used for the type parameters of the serializable class.
     */
    fun typeParametersSerializers(): Array<KSerializer<*>>
}
