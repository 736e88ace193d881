/*
 * Suspending callable that fetches payment methods through its executor on each invocation.
 */
package uz.myid.android.sdk

class PaymentMethodsRequestCoroutine(executor: MonitoringHistoryListPaymentMethodsRequestExecutor) {
    val executor = executor
    suspend operator fun invoke(){
        executor.fetchPaymentMethods()
    }
}
