/*
 * Abstract holder whose value is fixed at construction while meta stays reassignable.
 */
package uz.myid.android.sdk

abstract class ValueHolder<T>(value: T, meta: FloatConverter) {
    private val _value: T
    var meta: FloatConverter

    val value: T
        get() = _value


    init {
        _value = value
        this.meta = meta
    }
}
