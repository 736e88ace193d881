/*
 * Resolves a value for a LocalKey, possibly null; DEFAULT refers to DefaultValueProvider.DEFAULT.
 */
package uz.myid.android.sdk

interface ValueProvider2 {

    fun provide(local: LocalKey): Any?

    companion object {
        val DEFAULT: DefaultValueProvider =
            DefaultValueProvider.DEFAULT
    }
}
