/*
 * Builds a coroutine block that generates codes for the selected card. The cast throws
 * ClassCastException when the block runs if the event isn't CardSelected.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal fun qrPaymentExecuteIntentCoroutine(
    merchant: QrPayEnablingBottom,
    featurePrice: ScannerEvent
): suspend CoroutineScope.() -> Unit = {
    merchant.generateCodes((featurePrice as ScannerEvent.CardSelected).card.id)
}
