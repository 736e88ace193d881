package uz.myid.android.sdk

/**
 * Takes a value of type [T] that is set on it.
 */
interface ValueTarget<T> {
    fun set(value: T)
}
