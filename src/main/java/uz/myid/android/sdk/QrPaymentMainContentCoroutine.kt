/*
 * Suspend lambda with an empty body: when it runs, it only rethrows a failed result and then
 * completes with Unit.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

@DebugMetadata(c = "uz.gallenex.feature.qrpayment.main.QrPaymentMainFragment\$Content\$4\$1", f = "QrPaymentMainFragment.kt", l = [], m = "invokeSuspend")
class QrPaymentMainContentCoroutine(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invokeSuspend(result: Any): Any? {
        throwIfFailure(result)
        return Unit
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Each invocation builds a fresh instance through create and runs it at once with Unit, so
        // it never suspends.
        return (create(coroutineScope as Any, continuation as Continuation<*>) as QrPaymentMainContentCoroutine).invokeSuspend(
            Unit)
    }

    /**
     * The value argument is not stored; only completion is passed on.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return QrPaymentMainContentCoroutine(2, completion as Continuation<Any?>?) as Continuation<Unit>
    }
}
