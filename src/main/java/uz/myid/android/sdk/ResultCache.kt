/*
 * Holds a mutable map that keeps its keys in insertion order and accepts keys and values of any
 * type.
 */
package uz.myid.android.sdk

internal class ResultCache {
    val map = LinkedHashMap<Any, Any>()
}
