/*
 * Implementations produce a T from the given LocalValueMap.
 */
package uz.myid.android.sdk

interface Resolver2<T> {
    fun resolve(map: LocalValueMap): T
}
