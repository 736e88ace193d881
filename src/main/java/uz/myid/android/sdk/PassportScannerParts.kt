package uz.myid.android.sdk

import android.app.Application
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import legacy.me.adkhambek.scanner.ScannerResultContract

// Written from the legacy passport scanner's camera screen (AbstractCameraFragment), which names
// these four classes and no file holds them.

/** The camera permission's answer: the scanner goes on either way. */
class PermissionCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {}
}

/** The camera provider for the scanner's screen, once it is ready. */
class PassportViewModel(application: Application) : AndroidViewModel(application) {
    private val cameraProvider = MutableStateFlow<ProcessCameraProvider?>(null)

    val passport: Flow<ProcessCameraProvider> = cameraProvider.filterNotNull()

    init {
        val future = ProcessCameraProvider.getInstance(application)
        future.addListener({ cameraProvider.value = future.get() }, ContextCompat.getMainExecutor(application))
    }
}

/**
 * Reads the text of each analysed frame (ML Kit's text recognizer); results come back on [executor].
 * [stop] drops the frames still being read; the frames after it are read again.
 */
class CameraViewModel(private val executor: Executor) {
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    private val frameTexts = MutableSharedFlow<String>(extraBufferCapacity = 8)
    private var generation = 0

    val texts: SharedFlow<String> = frameTexts

    fun analyze(image: ImageProxy) {
        val media = image.image
        if (media == null) {
            image.close()
            return
        }
        val frameGeneration = generation
        recognizer.process(InputImage.fromMediaImage(media, image.imageInfo.rotationDegrees))
            .addOnSuccessListener(executor) { if (frameGeneration == generation) frameTexts.tryEmit(it.text.orEmpty()) }
            .addOnCompleteListener(executor) { image.close() }
    }

    fun stop() {
        generation++
    }
}

/** The passports read from the frames' text: a TD3 machine-readable zone whose check digits hold. */
class PassportListener(cameraViewModel: CameraViewModel) {
    val passports: Flow<ScannerResultContract.MrzInfo.Passport> = cameraViewModel.texts.mapNotNull(::readPassport)

    private fun readPassport(text: String): ScannerResultContract.MrzInfo.Passport? {
        val lines = text.uppercase().split('\n').map { it.replace(" ", "") }.filter { it.length == 44 }
        val first = lines.indexOfFirst { it.startsWith("P") }
        val l1 = lines.getOrNull(first) ?: return null
        val l2 = lines.getOrNull(first + 1) ?: return null
        fun checked(range: IntRange, check: Int) = l2[check].isDigit() && isValidChecksum(l2.substring(range), l2[check].digitToInt())
        if (!checked(0..8, 9) || !checked(13..18, 19) || !checked(21..26, 27)) return null
        val names = l1.substring(5).split("<<", limit = 2)
        val expiry = l2.substring(21, 27)
        // The zone holds no issue date: a passport is issued for ten years before its expiry.
        val issue = "%02d".format((expiry.substring(0, 2).toInt() + 90) % 100) + expiry.substring(2)
        return ScannerResultContract.MrzInfo.Passport(
            surname = names[0].replace('<', ' ').trim(),
            givenNames = names.getOrElse(1) { "" }.replace('<', ' ').trim(),
            documentSerial = l2.substring(0, 2),
            documentNumber = l2.substring(2, 9),
            checkDigitDocumentNumber = l2.substring(9, 10),
            nationality = l2.substring(10, 13).replace("<", ""),
            dateOfBirth = l2.substring(13, 19),
            checkDigitDateOfBirth = l2.substring(19, 20),
            sex = l2.substring(20, 21),
            expirationDate = expiry,
            issueDate = issue,
            checkDigitExpiration = l2.substring(27, 28),
            pinfl = l2.substring(28, 42).trimEnd('<'),
        )
    }
}
