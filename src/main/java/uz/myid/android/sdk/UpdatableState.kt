/*
 * Exposes values as a Flow and updates them through a suspending transform.
 */
package uz.myid.android.sdk

internal interface UpdatableState<T> {
    val flow: Flow<T>
    suspend fun update(block: suspend T.() -> T): T
}
