/*
 * Three-argument suspend lambda that passes a Float offset to onOffsetChange. invoke builds a new
 * instance holding the value and runs its body at once, so it never suspends and returns Unit.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SheetOffsetLambda(
    continuation: Continuation<Any?>?,
    @JvmField val onOffsetChange: (Float) -> Unit
) : SuspendLambda(3, continuation), Function3<CoroutineScope, Float, Continuation<Any?>, Any?> {
    @JvmField
    var offset: Float = 0f


    override fun invokeSuspend(result: Result<Any?>): Any? {
        onOffsetChange.invoke(offset)
        return Unit
    }

    override fun invoke(
        scope: CoroutineScope,
        value: Float,
        continuation: Continuation<Any?>
    ): Any? {
        val lambda = SheetOffsetLambda(continuation, onOffsetChange)
        // invokeSuspend reads the offset from this field, so it must be set before the body runs.
        lambda.offset = value
        return lambda.invokeSuspend(Result.success(Unit))
    }
}
