// Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which no registry here
// serves: only the members that the ID card scanner calls. It opens no device: between startPreview
// and releaseResources it decodes the code that a frame shown to the stand-in camera holds
// (androidx.camera.core.CameraFrames.show) and hands it to the decode callback; in the single scan
// mode it stops decoding after one code until the preview starts again. The settings are kept as
// the library keeps them.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.CameraFrames
import androidx.camera.core.FrameContent
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

/** The view that shows the camera preview; here an empty frame. */
class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

enum class AutoFocusMode { SAFE, CONTINUOUS }

enum class ScanMode { SINGLE, CONTINUOUS, PREVIEW }

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)
}

class CodeScanner(val context: Context, val scannerView: CodeScannerView) {

    var camera: Int = CAMERA_BACK
    var formats: List<BarcodeFormat> = ALL_FORMATS
    var autoFocusMode: AutoFocusMode = AutoFocusMode.SAFE
    var scanMode: ScanMode = ScanMode.SINGLE
    var isAutoFocusEnabled: Boolean = true
    var isFlashEnabled: Boolean = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    /** True between startPreview and releaseResources. */
    var isPreviewActive: Boolean = false
        private set

    fun startPreview() {
        isPreviewActive = true
        CameraFrames.attach(this, ::decode)
    }

    fun releaseResources() {
        isPreviewActive = false
        CameraFrames.detach(this)
    }

    private fun decode(content: FrameContent) {
        val code = content.code ?: return
        if (scanMode == ScanMode.PREVIEW) return
        if (scanMode == ScanMode.SINGLE) CameraFrames.detach(this)
        decodeCallback?.onDecoded(Result(code, code.toByteArray(), emptyArray(), BarcodeFormat.QR_CODE))
    }

    companion object {
        const val CAMERA_BACK = -1
        const val CAMERA_FRONT = -2
        @JvmField
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.values().toList()
    }
}
