/*
 * Coroutine bound to thread: when it completes on any other thread it unparks that thread so it
 * can resume. Completing on thread itself needs no wake-up.
 */
package uz.myid.android.sdk

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

internal class ThreadBlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val thread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {

    override fun afterCompletion(state: Any?) {
        val thread = Thread.currentThread()
        if (thread != this.thread) {
            LockSupport.unpark(this.thread)
        }
    }
}
