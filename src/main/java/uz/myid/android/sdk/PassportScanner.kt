package uz.myid.android.sdk

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/** Reads the passport's machine-readable zone and reports its document number and birth date. */
class PassportScanner(val listener: ScannerHost) : FrameAnalyzer() {
    val textRecognizer: TextRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    override fun recognize(image: InputImage): Task<Text> =
        textRecognizer.process(image)

    /** Only the lines holding MRZ filler characters are parsed; a frame without a valid MRZ is dropped. */
    override fun onSuccess(frameWidth: Float, frameHeight: Float, results: Any?) {
        val mrz = (results as Text).text.orEmpty().uppercase().split('\n')
            .map { it.replace(" ", "") }
            .filter { '<' in it }
            .joinToString("\n")
        if (mrz.isEmpty()) return
        parseWithCallbacks(mrz, {}) { documentNumber, birthDate ->
            listener.onDocumentDetected(documentNumber, birthDate)
        }
    }

    override fun onError(ex: Throwable) {
    }

    override fun stop() {
        super.stop()
        textRecognizer.close()
    }
}
