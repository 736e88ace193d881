/*
 * Holds the suspended state of consumeUntilUp: the pointer scope, the last result and the label
 * that tracks where it resumes.
 */
package uz.myid.android.sdk

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of `consumeUntilUp` in the tap gesture detector.
 */
class TapConsumeContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var scope: AwaitPointerEventScope? = null
    var result: Any? = null
    var label: Int = 0

    constructor() : this(null) {
        throw NullPointerException()
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this continuation as resumed before it is passed
        // back into consumeUntilUp.
        this.label = this.label or Int.MIN_VALUE
        return TapGestureDetectorKt.consumeUntilUp(null, this)
    }
}
