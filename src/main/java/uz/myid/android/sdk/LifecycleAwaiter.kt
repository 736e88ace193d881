/*
 * Lets a coroutine suspend until a lifecycle starts. It registers a temporary observer that
 * resumes the coroutine on start and cancels it on destroy, and the observer is removed once the
 * wait ends in any way.
 */
package uz.myid.android.sdk

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

object LifecycleAwaiter {

    // Suspends until the lifecycle reaches STARTED.
    @JvmStatic
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        // Already started or resumed: return at once without registering anything.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // A destroyed lifecycle can never start, so the wait is cancelled immediately.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) throw CancellationException()
        // Holds the observer outside the suspend block so the finally step can reach it after a
        // resume, a cancellation or a failure.
        val lifecycleObserver = MutableRef<LifecycleCallbacks?>()
        try {
            suspendCancellableCoroutine<Unit> {
                val observer = object : LifecycleCallbacks {

                    override fun onStart(owner: LifecycleOwner) {
                        it.resume(Unit)
                    }

                    override fun onCreate(owner: LifecycleOwner) {
                        // While waiting, create and resume events are still passed on to
                        // PayloadHelper.
                        PayloadHelper.onCreate(owner)
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        PayloadHelper.onResume(owner)
                    }

                    override fun onPause(owner: LifecycleOwner) {

                    }

                    override fun onStop(owner: LifecycleOwner) {

                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        // Destruction cancels the continuation, so the caller gets a
                        // CancellationException.
                        it.cancel()
                    }
                }
                lifecycleObserver.value = observer
                lifecycle.addObserver(observer)
            }
        } finally {
            // Removing the observer here keeps it from outliving the wait.
            lifecycleObserver.value?.let(lifecycle::removeObserver)
        }
    }
}
