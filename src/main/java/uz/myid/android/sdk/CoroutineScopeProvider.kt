/*
 * Extends ScopeHolder2 with a read-only coroutineScope of type LoggingStore.
 */
package uz.myid.android.sdk

interface CoroutineScopeProvider : ScopeHolder2 {
    val coroutineScope: LoggingStore
}
