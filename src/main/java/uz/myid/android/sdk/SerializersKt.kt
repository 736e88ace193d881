package uz.myid.android.sdk

public fun <T : Any> ValueHolder5<T>.nullable(): ValueHolder5<T> {
    // A serializer whose descriptor is already nullable is returned as is, so it is never wrapped
    // twice.
    @Suppress("UNCHECKED_CAST")
    return if (descriptor.isNullable) this else NullSafeSerializer(this) as ValueHolder5<T>
}

public fun <K : Any, V : Any> mapSerializer(
    keySerializer: ValueHolder5<K>,
    valueSerializer: ValueHolder5<V>
): KeyValueSerializer<K, V> =
    KeyValueSerializer(keySerializer, valueSerializer)

public fun SharedInstance.resetState() {
    StringAsStringSerializer
}
