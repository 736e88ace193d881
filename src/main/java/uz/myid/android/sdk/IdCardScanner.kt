package uz.myid.android.sdk

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Reads the QR code on the back of the ID card and reports the PINFL it holds, with the birth date
 * that the PINFL carries; the same checks as the driver's licence reader apply.
 */
class IdCardScanner(val listener: ScannerHost) : FrameAnalyzer() {
    val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    )

    override fun recognize(image: InputImage): Task<List<Barcode>> =
        barcodeScanner.process(image)

    override fun onSuccess(frameWidth: Float, frameHeight: Float, results: Any?) {
        for (barcode in results as List<*>) {
            val value = (barcode as Barcode).rawValue.orEmpty()
            val pinfl = Regex("[0-9]{14}").find(value)?.value ?: continue
            if (!pinfl.isValidPinflChecksum(true)) continue
            val birthDate = pinfl.parseBirthDate()
            if (!birthDate.isValidBirthDate() || !birthDate.isAdult() || birthDate.convertDateFormat().isEmpty()) continue
            listener.onDocumentDetected(pinfl, birthDate)
            return
        }
    }

    override fun onError(ex: Throwable) {
    }

    override fun stop() {
        super.stop()
        barcodeScanner.close()
    }
}
