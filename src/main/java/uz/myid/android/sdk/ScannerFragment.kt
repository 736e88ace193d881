package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import uz.gallenex.retail.ui.main.MainActivity

/**
 * The QR scanner that the main screen, the home and the payments tab open when the QR payment
 * flow is off: a full-screen camera preview whose scanned code is a link of the app, opened by the
 * main screen's deep-link handler, or an invoice's checkout link, whose payment opens as it does
 * from a checkout deep link (MainActivity.handlePendingNavigation). Another code is shown in a
 * toast and the scan goes on.
 */
class ScannerFragment : DialogFragment() {

    lateinit var codeScanner: CodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scannerView = CodeScannerView(requireContext())
        codeScanner = CodeScanner(requireContext(), scannerView)
        codeScanner.decodeCallback = DecodeCallback { result ->
            activity?.runOnUiThread { onScanned(result.text) }
        }
        codeScanner.errorCallback = ErrorCallback { error ->
            activity?.runOnUiThread { ShowErrorToast(this).invoke(error) }
        }
        return scannerView
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        codeScanner.releaseResources()
        super.onPause()
    }

    fun onScanned(text: String?) {
        val host = activity as? MainActivity
        val invoiceCode = text?.takeIf { it.startsWith("https://checkout.mobilebank.example") }
            ?.split("/")?.lastOrNull()?.takeIf { it.isNotBlank() }
        if (host != null && text != null && host.deeplinkHandler.test(text)) {
            dismiss()
        } else if (host != null && invoiceCode != null) {
            dismiss()
            UiUtils.openFragment(host.supportFragmentManager, MerchantPayFragment().apply {
                arguments = Bundle().apply { putString("invoice_code", invoiceCode) }
            }, true, true)
        } else {
            Toast.makeText(requireContext(), text ?: "", Toast.LENGTH_LONG).show()
            codeScanner.startPreview()
        }
    }
}
