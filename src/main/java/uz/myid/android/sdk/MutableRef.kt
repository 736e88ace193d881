package uz.myid.android.sdk

/**
 * A value that a lambda reads or sets after the code around it has run (a captured `var`, written
 * out as the compiler does). It holds null until it is first set.
 */
class MutableRef<T> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var value: T = null as T
}
