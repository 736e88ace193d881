/*
 * Holds a late-initialized block that must be assigned before being read.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

class CallbackBlockHolder<T, R>(block: ReadDeepRecursiveCoroutine) {
    lateinit var block: ContentFunction<DeepRecursiveScope<T, R>, T, Continuation<R>, Any?>
}
