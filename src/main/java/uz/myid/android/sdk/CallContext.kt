/*
 * Wraps a CoroutineContext as a single context element, so it can be stored and found under the
 * shared KEY.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

class CallContext(val callContext: CoroutineContext) : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = KEY

    class Key2 : CoroutineContext.Key<CallContext>

    companion object {
        val KEY = Key2()
    }
}
