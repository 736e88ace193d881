/*
 * Wraps parent.flow in a SharedPageFlow tied to the scope, built once at construction.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal class ScopedStateHolder<T>(val scope: CoroutineScope, val parent: PageStream<T>) {
    val flow: SharedPageFlow<T> = SharedPageFlow(parent.flow, scope)
}
