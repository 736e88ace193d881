/*
 * Reads a typed entry from a StateRegistry. For an absent key it returns the NullSupplier object,
 * cast unchecked to T.
 */
package uz.myid.android.sdk

object StateLookup {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> StateRegistry.lookup(key: StateKey<T>): T =
        (elements[key] ?: NullSupplier()) as T

    object NullSupplier : kotlin.Function0<Any?> {
        override fun invoke(): Any? {
            return null
        }
    }
}
