/*
 * Continuation used by ScopedJobRunner.awaitRun: on resume it stores the incoming result, sets the
 * sign bit of label and re-enters awaitRun with itself.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

class ClearSourceContinuation(
    private val liveData: ScopedJobRunner<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return liveData.awaitRun(this)
    }
}
