/*
 * Coroutine context element that accepts an untyped result and hands back a typed one.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

public interface ContinuationHandle<S> : CoroutineContext.Element {
    public fun resume(result: Any?)

    public fun getResultOrNull(coroutineContext: CoroutineContext): S
}
