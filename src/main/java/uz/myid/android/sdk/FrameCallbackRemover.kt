package uz.myid.android.sdk

import android.view.Choreographer

/**
 * Удаляет [Choreographer.FrameCallback] из очереди [FrameDispatcher] при отмене
 *
 * @param dispatcher [FrameDispatcher]
 * @param callback [Choreographer.FrameCallback]
 */
class FrameCallbackRemover(
    val dispatcher: FrameDispatcher, val callback: Choreographer.FrameCallback
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        synchronized(dispatcher.lock) { dispatcher.frameCallbacks.remove(callback) }
    }
}
