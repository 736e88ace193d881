/*
 * Serializer helpers: a nullable wrapper applied only when the descriptor is not already nullable,
 * and a factory for key-value map serializers.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

public fun <T : Any> KSerializer<T>.nullable(): KSerializer<T> {
    @Suppress("UNCHECKED_CAST")
    return if (descriptor.isNullable) this else NullSafeSerializer(this) as KSerializer<T>
}

public fun <K : Any, V : Any> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KeyValueSerializer<K, V> =
    KeyValueSerializer(keySerializer, valueSerializer)

public fun SharedInstance.resetState() {
    StringAsStringSerializer
}
