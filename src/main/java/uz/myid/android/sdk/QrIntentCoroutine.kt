/*
 * Handles a QR scanner result, returning at once while the scanner is already loading. Otherwise
 * it dispatches Loading(false), then either hands the raw result to loadPaymentData when
 * NewQrScannerApiFlag is enabled or parses it locally as JSON. Locally, a "SERVICE" type launches
 * ServiceQrCoroutine with the rid. A missing type or invalid JSON publishes the incorrect-QR text,
 * and any other type does nothing.
 */
package uz.myid.android.sdk

import org.json.JSONException
import org.json.JSONObject

class QrIntentCoroutine(
    val executor: QrPaymentMainExecutor,
    val mainIntent: ScannerEvent,
) {

    suspend fun run() {
        if (executor.state().isScannerLoading) return

        executor.dispatch(ScreenEvent8.Loading(false))
        val config = executor.featureConfig.getFlag(NewQrScannerApiFlag)

        if (config.isEnabled) {
            // mainIntent must be a ScannerEvent.ResultReceived on both paths, or the cast throws.
            executor.loadPaymentData((mainIntent as ScannerEvent.ResultReceived).result)
        } else {
            val result = (mainIntent as ScannerEvent.ResultReceived).result
            val resourceManager = executor.resourceManager
            try {
                val scannerData = JSONObject(result)
                if (scannerData.has("type")) {
                    if (scannerData.getString("type") == "SERVICE") {
                        // A missing or non-numeric rid throws JSONException, which the catch below
                        // turns into the same incorrect-QR message.
                        val rid = scannerData.getLong("rid")
                        FE.B(executor.scope, null, null, ServiceQrCoroutine(executor, rid, null), 3)
                    }
                } else {
                    executor.publish(ScreenEvent14.TextScreen(resourceManager.getString(uz.anormobile.retail.R.string.qr_payments_incorrect_qr)))
                }
            } catch (e: JSONException) {
                executor.publish(ScreenEvent14.TextScreen(resourceManager.getString(uz.anormobile.retail.R.string.qr_payments_incorrect_qr)))
            }
        }
    }
}
