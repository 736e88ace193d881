/*
 * Suspending wrapper that runs the payment-methods request executor once per call.
 */
package uz.myid.android.sdk

class MonitoringHistoryPaymentMethodsAction(
    private val executor: MonitoringHistoryListPaymentMethodsRequestExecutor,
) {
    suspend fun execute() {
        executor.executeRequest()
    }
}
