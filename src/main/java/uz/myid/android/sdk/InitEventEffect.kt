/*
 * A coroutine body that sends ScannerEvent.StartScanningQrCode to the fragment's view model once
 * and finishes without suspending. invoke makes a fresh instance through create, bound to the same
 * fragment, and runs it with Unit.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

@DebugMetadata(
    c = "uz.gallenex.feature.qrpayment.main.QrPaymentMainFragment\$Content\$2",
    f = "QrPaymentMainFragment.kt",
    l = [],
    m = "invokeSuspend"
)
class InitEventEffect(
    continuation: Continuation<*>?,
    val fragment: QrPaymentMainFragment
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InitEventEffect(completion, fragment)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope?, completion as Continuation<*>) as InitEventEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        // A failure passed in as result is rethrown here, so accept is not called in that case.
        ResultKt.throwOnFailure(result)
        fragment.viewModel.accept(
            ScannerEvent.StartScanningQrCode
        )
        return Unit
    }
}
