package uz.myid.android.sdk

/**
 * Takes values of type [T].
 */
fun interface ValueConsumer<T> {
    fun accept(t: T)
}
