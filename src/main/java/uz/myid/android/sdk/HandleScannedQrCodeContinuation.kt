/*
 * Suspend function object that loads the recipient for the stored scan id through the QR payment
 * executor.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal class HandleScannedQrCodeContinuation(
    private val executor: QrPaymentMainExecutor,
    private val scanId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.loadRecipient(scanId)
    }
}
