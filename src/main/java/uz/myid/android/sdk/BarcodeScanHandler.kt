/*
 * Handles a list of scanned barcodes: each barcode's non-null raw value is handed to onValue, and
 * then the controller held in resultState, if any, is completed.
 */
package uz.myid.android.sdk

import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeScanHandler(
    @JvmField val resultState: MutableValue<ScanController?>,
    @JvmField val onValue: Function1<String, Unit>,
) : Lambda(1), Function1<List<Barcode>, Unit> {

    override fun invoke(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            val rawValue = barcode.rawValue
            if (rawValue != null) {
                onValue.invoke(rawValue)
                val value = resultState.value
                value?.complete()
            }
        }
    }
}
