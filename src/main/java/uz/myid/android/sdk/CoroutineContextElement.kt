/*
 * Abstract keyed lookup; Empty returns null for every key and ignores contextElements.
 */
package uz.myid.android.sdk

abstract class CoroutineContextElement{
    val contextElements = mutableMapOf<Any, Any?>()

    interface Key<T>

    object Empty : CoroutineContextElement() {
        override fun <T> get(key: Key<T>): T? = null
    }

    abstract operator fun <T> get(key: Key<T>): T?
}
