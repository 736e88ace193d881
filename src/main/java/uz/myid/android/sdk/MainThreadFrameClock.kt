/*
 * Frame clock that runs each frame callback by switching the continuation onto the main dispatcher
 * through a FrameCallbackBlock, registered under FrameClock.Key.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object MainThreadFrameClock : FrameClock {
    override fun withFrame(continuation: Continuation<*>, onFrame: Function1<*, *>): Any? {
        return CoroutineContexts.withContext(continuation, MainDispatcherHolder.dispatcher, FrameCallbackBlock(null, onFrame))
    }

    override val key: CoroutineContext.Key<*>
        get() = FrameClock.Key
}
