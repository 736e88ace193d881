package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import uz.gallenex.retail.ui.main.MainActivity

/** Shows [message] in a short snackbar over this view. */
fun View.showSnackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

/** Shows [message] in a short snackbar over this fragment's view. */
fun Fragment.showSnackbar(message: String) {
    requireView().showSnackbar(message)
}

/** The readers the card scan sheet reads a card photo with. */
object CardReaderFactory {
    /** A text reader (Latin script) for the digits printed on a card. */
    fun getTextReader(): TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
}

/** The card scan sheet's gallery choice was tapped. */
class CardTapGalleryEvent : AnalyticsEvent2(name = "card_tap_gallery")

/** The card scan sheet's camera choice was tapped. */
class CardTapCameraEvent : AnalyticsEvent2(name = "card_tap_camera")

/** How the card scan sheet's NFC choice ended. */
enum class CardTapSwitchModel {
    /** The device has no NFC. */
    ERROR,
}

/** The card scan sheet's NFC choice was tapped, with how it ended. */
class CardTapSwitchEvent(private val model: CardTapSwitchModel) : AnalyticsEvent2(name = "card_tap_switch") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(model.name.lowercase(), "status")
    }
}

/** The micro-loan screen view, tracked by a sheet opened with no flow or origin screen. */
fun MicroloanScreenEvent(): MicroloanScreenEvent = MicroloanScreenEvent(null, null)

/** The sheet expander of the bottom sheets that open fully expanded. */
fun BottomSheetExpander(): BottomSheetExpander = BottomSheetExpander(0)

/**
 * Opens a system settings screen (the action given, e.g. [ScreenStateHolder3.NFC]) and answers
 * whether NFC is on when the user comes back.
 */
class NfcStateContract : ActivityResultContract<String, Boolean>() {
    private var adapter: NfcAdapter? = null

    override fun createIntent(context: Context, input: String): Intent {
        adapter = NfcAdapter.getDefaultAdapter(context)
        return Intent(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = adapter?.isEnabled == true
}

/** The activity that holds the main container, which gets the NFC card read's result. */
typealias MainContainerActivity = MainActivity
