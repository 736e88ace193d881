package uz.myid.android.sdk

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The scan screen's view model under the name its other version gives it. */
typealias ScanViewModel = TextRecognitionViewModel

/**
 * The card and document scanner's state: the camera provider once it is ready, the card number read
 * so far, and the rules that clean up and recognize what the text recognizer reads.
 */
class TextRecognitionViewModel(application: Application) : AndroidViewModel(application) {

    private val cameraProvider = MutableLiveData<ProcessCameraProvider>()
    val cameraProviderLiveData: LiveData<ProcessCameraProvider> = cameraProvider

    /** The card number read from the current frames; empty while none is read. */
    val recognizedCardNumber = MutableLiveData<String>()
    val cardNumberLiveData: LiveData<String> = recognizedCardNumber

    val flashEnabledLiveData: LiveData<Boolean> = MutableLiveData(false)

    /** Set once a card has been accepted, so later frames are ignored. */
    var done = false

    /** The expiry date read with the accepted card, empty when none was read. */
    var recognizedExpireDate: String = ""
        private set

    /** Letters that the recognizer reads in place of digits, as the passport scan replaces them too. */
    val charReplacements: Map<Char, Char> = mapOf(
        'o' to '0', 'O' to '0',
        's' to '5', 'S' to '5',
        'l' to '1', 'L' to '1',
    )

    /** A card number: 16 digits once spaces are taken out. */
    val firstRegex = Regex("^[0-9]{16}$")

    /** A card's expiry date, month/year. */
    val secondRegex = Regex("^(0[1-9]|1[0-2])/[0-9]{2}$")

    init {
        val future = ProcessCameraProvider.getInstance(application)
        future.addListener({ cameraProvider.value = future.get() }, ContextCompat.getMainExecutor(application))
    }

    suspend fun onCardDetected(newCardNumber: String, newExpireDate: String) {
        recognizedCardNumber.value = newCardNumber
        recognizedExpireDate = newExpireDate
    }
}
