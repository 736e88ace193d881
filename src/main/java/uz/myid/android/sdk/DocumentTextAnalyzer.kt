/*
 * Runs text recognition on camera frames and searches the text for a 14-digit number that passes a
 * checksum and yields an adult birth date, then reports it to the listener.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class DocumentTextAnalyzer(val listener: ScannerHost) : FrameAnalyzer() {
    val textRecognizer: TextRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    override fun recognize(image: InputImage): Task<Text> =
        textRecognizer.process(image)

    override fun onSuccess(width: Float, height: Float, results: Any?) {
        (results as Text)
            .text
            ?.replace("\n", "")
            ?.replace(" ", "")
            ?.uppercase()
            .orEmpty()
            .also { value ->
                runCatching {
                    // Spaces and newlines are stripped first, so digits split across lines still
                    // match as one run; only the first 14-digit match is checked.
                    val pinfl = Regex("[0-9]{14}").find(value)?.value ?: return@runCatching
                    if (!pinfl.isValidPinflChecksum(true)) return@runCatching

                    val birthDate = pinfl.parseBirthDate()
                    // A failed check, or an exception caught by runCatching, silently drops this
                    // frame's result.
                    if (!birthDate.isValidBirthDate() || !birthDate.isAdult() || birthDate.convertDateFormat().isEmpty()) return@runCatching

                    listener::onDocumentDetected.invoke(pinfl, birthDate)
                }
            }
    }

    override fun onError(cause: Throwable) {
    }
}
