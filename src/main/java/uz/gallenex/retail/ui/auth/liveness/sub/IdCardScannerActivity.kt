/*
 * A landscape screen that runs a back-camera code scanner over the scanner view. Decoded results
 * go to IdCardDecodeCallback and scanner errors are only logged. The preview starts in onResume
 * and the scanner's resources are released in onPause, so the camera is used only while the
 * activity is in the foreground. codeScanner is set up in onCreate, which runs before both of
 * those callbacks.
 */
package uz.gallenex.retail.ui.auth.liveness.sub

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import logging.AppLogger
import uz.myid.android.sdk.ActivityIdCardScannerBinding as Tc
import uz.myid.android.sdk.IdCardDecodeCallback

class IdCardScannerActivity : FragmentActivity() {

    lateinit var binding: Tc

    val isScanning = ObservableBoolean()

    lateinit var codeScanner: CodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Tc.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Lets the layout draw under the status and navigation bars, which are made transparent
        // below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding.setIsScanning(isScanning)
        codeScanner = CodeScanner(this, binding.scannerView).apply {
            camera = CodeScanner.CAMERA_BACK
            formats = CodeScanner.ALL_FORMATS
            autoFocusMode = AutoFocusMode.CONTINUOUS
            // In SINGLE mode the scanner stops after the first decode, so another scan needs the
            // preview started again.
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false
            decodeCallback = IdCardDecodeCallback(this@IdCardScannerActivity)
            errorCallback = ErrorCallback { AppLogger.log(it) }
        }
        binding.closeButton.setOnClickListener { finish() }
    }

    override fun onPause() {
        // Resources are released before super.onPause so the camera is free while the activity is
        // not in front.
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // startPreview is called after super.onResume, each time the activity comes back to the
        // front.
        codeScanner.startPreview()
    }

    companion object {

        const val DEFAULT_CODE = 0

    }

}
