/*
 * Turns T into a ValueState of V through the given converter.
 */
package uz.myid.android.sdk

interface ValueTransformer<T> {
    fun <V : VectorValue> transform(converter: ValueConverter<T, V>): ValueState<V>
}
