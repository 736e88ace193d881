/*
 * A zero-argument function whose invoke always throws NullPointerException.
 */
package uz.myid.android.sdk

class NothingSupplier<Key, Value>: Function0<Nothing> {
    override fun invoke(): Nothing = throw NullPointerException()
}
