/*
 * Base class whose static helper returns the coroutine suspended marker,
 * CoroutineSingletons.COROUTINE_SUSPENDED.
 */
package uz.myid.android.sdk

open class SuspendingBase : CoroutineUtils(0) {
    companion object {
        @JvmStatic
        fun coroutineSuspended(): CoroutineSingletons {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
    }
}
