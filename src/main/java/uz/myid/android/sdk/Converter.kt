package uz.myid.android.sdk

/**
 * Converter to convert the value of a certain type to another type.
 *
 * @param <T> Given type.
 * @param <V> Result type.
 */
interface Converter<T : Any, V> {
    /**
     * Converts the specified value type {@code T} to type {@code V}.
     */
    fun convert(value: T, options: ImageRequestOptions): V
}
