/*
 * Continuation with an empty coroutine context whose resumeWith discards every result, for calls
 * that need a continuation but no resumption.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public object EmptyContinuation : Continuation<Any?> {
    public override val context: CoroutineContext = EmptyCoroutineContext

    public override fun resumeWith(result: Result<Any?>) {
    }
}
