/*
 * Holds the QR payment main screen's state and the Compose content for its two tabs, plus the
 * camera scanner behind the first tab and the bitmap encoding behind the second. When the scanner
 * tab is selected, QrPaymentMainContent uses a DisposableEffect to point the host's callback at
 * `accept` and to start the camera if the fragment is resumed. ScannerLifecycleObserver then
 * restarts the camera on resume and stops it on pause. Frames pass through ML Kit, and the first
 * raw value found goes to the callback. The other tab shows bitmaps made by toQrCodeBitmap and
 * toBarcodeBitmap, with a spinner until both exist.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.WriterException
import uz.anormobile.retail.R
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs

/**
 * The QR payment main screen's state: the selected tab (scanner or the user's own QR code), the
 * write-off card and the user's QR code with its countdown.
 */
internal data class QrPaymentMainState(
    val selectedTabSwitchPosition: Int = QrPaymentFlowArgs.StartScreen.SCANNER.index,
    val selectedCard: AmountHolder? = null,
    val qrKey: String? = null,
    val qrCodeBitmap: Bitmap? = null,
    val barCodeBitmap: Bitmap? = null,
    val remainingSeconds: Int = 0,
    val totalSeconds: Int = 0,
) {
    /**
     * The default tab position is the scanner's index, so a fresh state opens on the scanner.
     */
    val isScannerSelected: Boolean
        get() = selectedTabSwitchPosition == QrPaymentFlowArgs.StartScreen.SCANNER.index
}

/**
 * The QR scanner's camera: a preview and an ML Kit QR analyzer on CameraX's controller. Each code
 * read goes to [onCodeScanned].
 */
internal class QrScannerHost(context: Context) {
    /**
     * Created once per host; because the host is remembered, the same view is handed back to
     * AndroidView each time the scanner tab returns.
     */
    val previewView = PreviewView(context)
    private val controller = LifecycleCameraController(context)
    /**
     * The main executor runs the analyzer and both task listeners, so onCodeScanned is always
     * invoked on the main thread.
     */
    private val executor = ContextCompat.getMainExecutor(context)
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    )
    /**
     * This is null outside the DisposableEffect; codes read while it is null are dropped.
     */
    var onCodeScanned: ((String) -> Unit)? = null

    /**
     * The analyzer is set before binding, and the controller is attached to the preview only after
     * it is bound to the owner's lifecycle.
     */
    fun start(owner: LifecycleOwner) {
        controller.setImageAnalysisAnalyzer(
            executor,
            ImageAnalysis.Analyzer { image ->
                val mediaImage = image.image
                // CameraX sends no new frames until each ImageProxy is closed, so a frame without
                // a media image is released at once.
                if (mediaImage == null) {
                    image.close()
                } else {
                    // The rotation lets ML Kit read tilted frames. The complete listener closes
                    // the frame after both success and failure. There is no de-duplication here,
                    // so a code that stays in view is reported once per analysed frame, and only
                    // the first code with a raw value is used.
                    scanner.process(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees))
                        .addOnSuccessListener(executor) { codes ->
                            codes.firstNotNullOfOrNull { it.rawValue }?.let { onCodeScanned?.invoke(it) }
                        }
                        .addOnCompleteListener(executor) { image.close() }
                }
            },
        )
        controller.bindToLifecycle(owner)
        previewView.controller = controller
    }

    /**
     * Clearing the analyzer stops frame delivery, and unbinding releases the camera; both onPause
     * and onDispose call this.
     */
    fun stop() {
        controller.clearImageAnalysisAnalyzer()
        controller.unbind()
    }
}

@Composable
internal fun rememberScannerHost(): QrScannerHost {
    val context = LocalContext.current
    // Keyed on the context, so a new context yields a new host and its own camera controller.
    return remember(context) { QrScannerHost(context) }
}

/** Runs the camera while the screen is resumed and the scanner tab is selected. */
internal class ScannerLifecycleObserver(
    private val state: State<QrPaymentMainState>,
    private val host: QrScannerHost,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Reads the tab at resume time, so the camera never starts while the user's-code tab is
        // showing.
        if (state.value.isScannerSelected) host.start(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the camera on every pause, whichever tab is selected.
        host.stop()
    }
}

/** The two tabs: the camera scanner, and the user's own QR code and barcode with the time left. */
@Composable
internal fun QrPaymentMainContent(
    state: State<QrPaymentMainState>,
    accept: (ScannerEvent) -> Unit,
    lifecycleOwner: LifecycleOwner,
    scannerHost: QrScannerHost,
    fragment: Fragment,
) {
    val current = state.value
    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = current.selectedTabSwitchPosition) {
            // The list order gives each tab's index, and that index is what CodeReceived carries
            // on click.
            listOf(R.string.qr_payments_scanner_tab_text, R.string.qr_payments_anorcheck_tab_text)
                .forEachIndexed { index, text ->
                    Tab(
                        selected = index == current.selectedTabSwitchPosition,
                        onClick = { accept(ScannerEvent.CodeReceived(index)) },
                        text = { Text(stringResource(text)) },
                    )
                }
        }
        if (current.isScannerSelected) {
            // The effect runs when the scanner tab appears and is disposed when the tab changes or
            // either key changes; onDispose detaches the callback and stops the camera.
            DisposableEffect(scannerHost, lifecycleOwner) {
                scannerHost.onCodeScanned = { accept(ScannerEvent.ResultReceived(it)) }
                // When the fragment is not yet resumed, ScannerLifecycleObserver.onResume starts
                // the camera instead.
                if (fragment.isResumed) scannerHost.start(lifecycleOwner)
                onDispose {
                    scannerHost.onCodeScanned = null
                    scannerHost.stop()
                }
            }
            AndroidView(factory = { scannerHost.previewView }, modifier = Modifier.fillMaxSize())
        } else {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The write-off card's cell: its click opens the card picker.
                TextButton(onClick = { accept(ScannerEvent.OnCardClicked) }) { Text(stringResource(R.string.write_off_account)) }
                val qr = current.qrCodeBitmap
                val bar = current.barCodeBitmap
                // Both images must be ready; if either is missing, the spinner shows instead.
                if (qr != null && bar != null) {
                    Image(qr.asImageBitmap(), contentDescription = null)
                    Image(bar.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
                    // Shows the raw count of seconds left, with no formatting.
                    Text("${current.remainingSeconds}", modifier = Modifier.padding(top = 16.dp))
                } else {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/** A card of the card list as the QR screen's write-off card (its balance in tiyin, UZS). */
internal class QrCardHolder(card: uz.gallenex.retail.ui.main.fragments.cards.model.Card) : AmountHolder {
    /**
     * The card balance is converted to Long and tagged as UZS.
     */
    override val amount = uz.gallenex.common.card.manager.base.Amount(card.balance.toLong(), uz.gallenex.common.card.manager.base.Currency.UZS)
    override val id = card.id
}

/** This text as a QR code image (ZXing); a text the encoder refuses throws IllegalArgumentException. */
internal fun String.toQrCodeBitmap(width: Int, height: Int): Bitmap = encodeBitmap(this, BarcodeFormat.QR_CODE, width, height)

/** This text as a Code 128 barcode image (ZXing). */
internal fun String.toBarcodeBitmap(width: Int, height: Int): Bitmap = encodeBitmap(this, BarcodeFormat.CODE_128, width, height)

private fun encodeBitmap(text: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
    // ZXing's WriterException is rethrown as IllegalArgumentException, so callers catch only the
    // latter.
    val matrix = try {
        com.google.zxing.MultiFormatWriter().encode(text, format, width, height)
    } catch (e: WriterException) {
        throw IllegalArgumentException(e)
    }
    // The pixels are laid out row by row from the matrix, and the bitmap takes the matrix's size
    // rather than the requested width and height. For example, with a matrix width of 200, index
    // 401 maps to x = 401 % 200 = 1 and y = 401 / 200 = 2.
    val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) android.graphics.Color.BLACK else android.graphics.Color.WHITE }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}

/** The Anor check tab shown (QrPaymentEventHandler). */
internal class AnorCheckDisplayAnalytics(val entryPoint: String?) : AnalyticsEvent2(4, "anorcheck_display", "AnorCheck") {
    /**
     * Sends the entry point under the name "entry_point", even when it is null.
     */
    override val params: MessageSink.() -> Unit = { setNamedValue(entryPoint, "entry_point") }
}

/** The scanner tab shown (QrPaymentEventHandler). */
internal class ScannerDisplayAnalytics(val entryPoint: String?) : AnalyticsEvent2(4, "scanner_display", "AnorCheck") {
    override val params: MessageSink.() -> Unit = { setNamedValue(entryPoint, "entry_point") }
}

/** The card picker opened (QrPaymentEventHandler). */
internal class AnorCheckArgsAnalytics(val entryPoint: String?) : AnalyticsEvent2(4, "anorcheck_card_choose", "AnorCheck") {
    override val params: MessageSink.() -> Unit = { setNamedValue(entryPoint, "entry_point") }
}

/** The QR screen left (QrPaymentEventHandler). */
internal class AnorCheckExitAnalytics(val entryPoint: String?) : AnalyticsEvent2(4, "anorcheck_exit", "AnorCheck") {
    override val params: MessageSink.() -> Unit = { setNamedValue(entryPoint, "entry_point") }
}

/** The QR main screen's executor, under the name the first commit's code-generation coroutine gives it. */
internal typealias QrPayEnablingBottom = QrPaymentMainExecutor
