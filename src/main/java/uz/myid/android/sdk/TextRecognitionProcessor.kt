/*
 * Runs ML Kit text recognition on camera frames through VisionProcessorBase. detectInImage passes
 * each image to the recognizer. On success, the result goes first to the listener and then onto
 * the overlay as a TextGraphic. Failures are only logged. stop runs the base stop first and then
 * closes the recognizer.
 */
package uz.myid.android.sdk

import android.content.Context
import android.preference.PreferenceManager
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay
import uz.anormobile.retail.R

class TextRecognitionProcessor(
    context: Context,
    textRecognizerOptions: TextRecognizerOptions,
    val listener: TextRecognizedListener
) : VisionProcessorBase<Text>(context) {
    val recognizer: TextRecognizer = TextRecognition.getClient(textRecognizerOptions)
    /**
     * Read once at construction from the default shared preferences, defaulting to true. A later
     * change to the preference does not affect this instance.
     */
    val groupByBlocks = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
        context.getString(R.string.pref_key_group_recognized_text_in_blocks),
        true
    )

    override fun detectInImage(image: InputImage): Task<Text> {
        return recognizer.process(image)
    }

    override fun onSuccess(results: Text, graphicOverlay: GraphicOverlay) {
        listener.onTextRecognized(results)
        graphicOverlay.add(TextGraphic(graphicOverlay, results, groupByBlocks))
    }

    override fun onFailure(e: Exception) {
        Logger.logDebug("Text detection failed.$e")
    }

    override fun stop() {
        super.stop()

        recognizer.close()
    }

    fun interface TextRecognizedListener {
        fun onTextRecognized(text: Text)
    }

}
