/*
 * Abstract container of values looked up by typed keys; subclasses supply the map and the typed
 * lookup.
 */
package uz.myid.android.sdk

abstract class TypedExtras {

    abstract val extras: Map<Key2<out Any?>, Any?>

    abstract operator fun <T> get(key: Key2<T>): T

    class TypeMarker<T>

    class Key2<T>(private val name: String) {

        /**
         * Equality ignores the type parameter, so keys with the same name match whatever their T.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Key2<*>) {
                name == other.name
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }
}
