/*
 * Coroutine context element type that exposes a key object and a context key value.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

public interface CoroutineKeyElement : CoroutineContext.Element {
    fun getContextKey(): Any?
    public object CoroutineKeyElementKey  : CoroutineContext.Key<CoroutineKeyElement>
}
