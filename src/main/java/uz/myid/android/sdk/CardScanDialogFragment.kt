/*
 * Bottom sheet that offers three ways to capture a card or document: NFC, an image from the
 * gallery, or a camera MRZ scan. The camera and gallery paths report through
 * listener.onCardScanned and then dismiss the sheet. The gallery path runs ML Kit text recognition
 * on the picked image, and CardTextParser pulls a card number and expiry from the recognised text.
 * The NFC path hands off to CardNFCScanActivity, or first asks for NFC to be enabled. The
 * "screen", "card_brand" and "flow" arguments are read in onViewCreated, and the host must set
 * listener for any result to reach it.
 */
package uz.myid.android.sdk

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.gallenex.retail.ui.identification.CardScanContract.MrzType
import uz.gallenex.retail.ui.identification.CardScanContract.Resource
import uz.anormobile.retail.R

internal class CardScanDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogScanCardBinding
    private var cardBrand: String? = null
    private var nfcAdapter: NfcAdapter? = null

    /**
     * Errors and cancels are ignored with no feedback. A success without a pinflCode shows a
     * snackbar and returns without calling the listener. The expiry is always passed as null here.
     */
    private val mrzScanLauncher = registerForActivityResult(CardScanContract()) { result ->
        when (result) {
            is Resource.Error -> {}
            is Resource.Cancel -> {}
            is Resource.Success -> {
                val pinflCode = result.data.pinflCode

                if (pinflCode == null) {
                    showSnackbar(requireActivity().getString(R.string.invalid_qr))
                    return@registerForActivityResult
                }

                // If no listener is set, the result is dropped, but the sheet is still dismissed.
                listener?.onCardScanned(pinflCode, null)
                dismiss()
            }
        }
    }

    private val galleryLauncher =
        registerForActivityResult(IntentResultContract()) { result ->
            if (result.resultCode != RESULT_OK) {
                // do nothing
            } else {
                // A result that is OK but has no intent, or an intent with no data URI, is treated
                // as a bad image or ignored.
                val intent = result.data ?: return@registerForActivityResult
                if (intent.data != null) {
                    val uri = intent.data ?: return@registerForActivityResult
                    val inputImage = InputImage.fromFilePath(requireContext(), uri)
                    // The reader is closed in the complete listener, which runs after either
                    // success or failure.
                    val reader = CardReaderFactory.getTextReader()
                    reader.process(inputImage)
                        .addOnSuccessListener(CardTextParser(this))
                        .addOnFailureListener {
                            binding.root.showSnackbar(requireActivity().getString(R.string.invalid_image))
                        }
                        .addOnCompleteListener { reader.close() }
                } else {
                    binding.root.showSnackbar(requireActivity().getString(R.string.invalid_image))
                }
            }
        }

    /**
     * A true result from the enable-NFC request re-enters openNfcScanScreen, which checks
     * isEnabled again before starting the scan.
     */
    private val nfcLauncher =
        registerForActivityResult(NfcStateContract()) { booleanResult ->
            if (booleanResult) {
                openNfcScanScreen()
            }
        }

    var listener: CardScanListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogScanCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "MICROLOAN" only triggers a tracking event here. "AMIRSOY" is used later to choose the
        // camera scan type.
        val screen = arguments?.getString("screen")
        if (screen == "MICROLOAN")
            tracker.track(MicroloanScreenEvent())
        cardBrand = arguments?.getString("card_brand")

        nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())

        // A missing adapter only dims the NFC option and leaves it clickable. Tapping it then
        // shows the not-supported snackbar.
        if (nfcAdapter == null) {
            binding.layoutNFC.alpha = 0.4f
        }

        dialog!!.setOnShowListener(BottomSheetExpander())

        // Each option dismisses the sheet first if it is showing, then launches its flow.
        binding.layoutNFC.setOnClickListener {
            if (dialog?.isShowing == true)
                dismiss()
            openNfcScanScreen()
        }

        binding.layoutGallery.setOnClickListener {
            if (dialog?.isShowing == true)
                dismiss()
            tracker.track(CardTapGalleryEvent())
            openGallery()
        }

        // A missing "flow" becomes "", which matches no branch in openCameraScanScreen. A camera
        // tap then only records the tracking event.
        val flow = arguments?.getString("flow") ?: ""
        binding.layoutCamera.setOnClickListener {
            if (dialog?.isShowing == true)
                dismiss()

            openCameraScanScreen(screen, flow)
        }
    }

    private fun openNfcScanScreen() {
        if (nfcAdapter == null) {
            binding.root.showSnackbar(getString(R.string.nfc_not_supported))
            tracker.track(CardTapSwitchEvent(CardTapSwitchModel.ERROR))
            return
        }
        // The scan activity is started through the activity's startActivityForResult with
        // REQ_NFC_SCAN. Its result is therefore delivered to the activity, not to this fragment.
        if (nfcAdapter!!.isEnabled) {
            dismiss()
            val intent = Intent(requireActivity().applicationContext, CardNFCScanActivity::class.java)
            requireActivity().startActivityForResult(intent, MainContainerActivity.REQ_NFC_SCAN)
        } else {
            nfcLauncher.launch(ScreenStateHolder3.NFC)
        }
    }

    private fun openCameraScanScreen(
        screen: String?,
        flow: String
    ) {
        tracker.track(CardTapCameraEvent())
        // UNDEFINED picks AMIRSOY when screen is "AMIRSOY" and CARD otherwise. The other names map
        // one to one, and any other string launches nothing.
        when (flow) {
            MrzType.UNDEFINED.name -> {
                if (screen == "AMIRSOY")
                    mrzScanLauncher.launch(MrzType.AMIRSOY)
                else
                mrzScanLauncher.launch(MrzType.CARD)
            }
            MrzType.CARD.name -> mrzScanLauncher.launch(MrzType.CARD)
            MrzType.PASSPORT.name -> mrzScanLauncher.launch(MrzType.PASSPORT)
            MrzType.AMIRSOY.name -> mrzScanLauncher.launch(MrzType.AMIRSOY)
        }
    }

    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        galleryLauncher.launch(intent)
    }

    /**
     * Used as the success callback of text recognition. It turns recognised text into a 16-digit
     * card number and an optional "MM/YY" expiry.
     */
    internal class CardTextParser(private val fragment: CardScanDialogFragment) :
        (Text) -> Unit {

        override fun invoke(p1: Text) {
            // Keeps only the digits of each block. For example, "8600 1234 5678 9012" becomes
            // "8600123456789012" and "12/25" becomes "1225". Blocks with no digits are skipped.
            val cardNums = mutableListOf<String>()
            for (block in p1.textBlocks) {
                val str = block.text.filter { it.isDigit() }
                if (str.isNotEmpty()) cardNums.add(str)
            }
            // The preferred case is the first 16-digit block plus the first 4-digit block. "1225"
            // is reformatted to "12/25" in the else branch below.
            var cardNum = cardNums.firstOrNull { it.length == 16 }
            var expr = cardNums.firstOrNull { it.length == 4 }
            if (cardNum == null || expr == null) {
                // As a fallback, a 20-digit block is read as number and expiry run together. For
                // example, "86001234567890121225" gives card "8600123456789012" and expiry
                // "12/25".
                val num = cardNums.firstOrNull { it.length == 20 }
                if (num != null) {
                    cardNum = num.substring(0, 16)
                    expr = num.substring(16, 18) + "/" + num.substring(18, 20)
                } else {
                    // last attempt to recover card number
                    cardNum = cardNums.firstOrNull { it.length >= 16 }
                    // The first block of at least 16 digits is cut to 16. Any 4-digit block found
                    // earlier is dropped, so expiry ends up null.
                    if (cardNum != null) {
                        cardNum = cardNum.substring(0, 16)
                        expr = null
                    } else {
                        // can't find anything
                        cardNum = cardNums.maxByOrNull { it.length }
                        expr = null
                        if (cardNum == null) {
                            return
                        }
                    }
                }
            } else
                expr = expr.substring(0, 2) + "/" + expr.substring(2, 4)
            fragment.listener?.onCardScanned(cardNum, expr)
            fragment.dismiss()
        }
    }

    /**
     * expiry is null when none was found, and always null on the camera MRZ path.
     */
    interface CardScanListener {
        fun onCardScanned(cardNumber: String, expiry: String?)
    }

    companion object {
        private const val DEFAULT_STYLE = BottomSheetDialogFragment.STYLE_NORMAL

        /**
         * The getter looks up the analytics manager on every access instead of caching it.
         */
        private val tracker get() = AppContainer.component.getAnalyticsManager()
    }
}
