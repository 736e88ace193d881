package uz.myid.android.sdk

@DebugMetadata(c = "uz.gallenex.feature.qrpayment.main.QrPaymentMainFragment\$Content\$4\$1", f = "QrPaymentMainFragment.kt", l = [], m = "invokeSuspend")
class QrPaymentMainContentCoroutine(
    arity: Int,
    completion: Continuation2<Any?>?,
) : SuspendLambda(arity, completion), Function2<CoroutineScope, Continuation2<Unit>, Any?> {

    /**
     * The body only rethrows a failed resume result; on success it finishes at once with Unit.
     */
    override fun invokeSuspend(result: Any): Any? {
        throwIfFailure(result)
        return Unit
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation2<Unit>): Any? {
        // A fresh instance is created per invocation, so no state carries over between launches.
        return (create(coroutineScope as Any, continuation as Continuation2<*>) as QrPaymentMainContentCoroutine).invokeSuspend(
            Unit)
    }

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<Unit> {
        return QrPaymentMainContentCoroutine(2, completion as Continuation2<Any?>?) as Continuation2<Unit>
    }
}
