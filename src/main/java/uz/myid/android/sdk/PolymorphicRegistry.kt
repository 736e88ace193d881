/*
 * Defines how polymorphic kotlinx.serialization setup is registered, keyed by TypeToken. It covers
 * subtypes with their serializers, resolvers from a discriminator string or from a value, a
 * selector among candidate serializers, and plain serializers.
 */
package uz.myid.android.sdk

import kotlinx.serialization.DeserializationStrategy as Deserializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy as Serializer

interface PolymorphicRegistry {

    fun <Base, Sub : Base> registerSubtype(base: TypeToken<Base>, subtype: TypeToken<Sub>, serializer: KSerializer<Sub>)

    fun <Base> registerTypeResolver(base: TypeToken<Base>, resolver: (discriminator: String) -> Deserializer<out Base>)

    fun <T> registerSubtypeSelector(base: TypeToken<T>, selector: (List<KSerializer<*>>) -> KSerializer<*>)

    fun <Base> registerDefaultResolver(base: TypeToken<Base>, resolver: (Base) -> Serializer<in Base>?)

    fun <T> registerSerializer(base: TypeToken<T>, serializer: KSerializer<T>)
}
