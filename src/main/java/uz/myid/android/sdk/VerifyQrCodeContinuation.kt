/*
 * Suspends on the executor's QR code verification and always passes null.
 */
package uz.myid.android.sdk

class VerifyQrCodeContinuation(private val executor: QrPaymentMainExecutor) {

    suspend fun verifyQrCode(): Any? {
        return executor.verifyQrCode(null)
    }
}
