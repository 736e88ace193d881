package uz.gallenex.retail.ui.auth.liveness.sub

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import com.budiyev.android.codescanner.CodeScanner
import uz.anormobile.retail.R
import uz.myid.android.sdk.L65
import uz.myid.android.sdk.MO
import uz.myid.android.sdk.Tc
import uz.myid.android.sdk.bk1
import uz.myid.android.sdk.kj4
import uz.myid.android.sdk.qO
import uz.myid.android.sdk.xd4

/**
 * Landscape, full-screen camera screen that scans an ID card code with a continuous-autofocus
 * scanner.
 */
class IdCardScannerActivity : FragmentActivity() {

    lateinit var binding: Tc

    val isScanning = ObservableBoolean()

    lateinit var codeScanner: CodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = L65.m(layoutInflater, R.layout.activity_id_card_scanner, null, false, null) as Tc
        setContentView(binding.e)
        // Layout under the system bars with transparent bar colours, so the camera preview fills
        // the whole screen.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding.y(isScanning)
        codeScanner = CodeScanner(this, binding.H).apply {
            g()
            k(CodeScanner.G)
            f(MO.CONTINUOUS)
            // Single scan mode: the scanner stops after one decode rather than reporting repeated
            // results.
            n = xd4.SINGLE
            d(true)
            i(false)
            h(qO(this@IdCardScannerActivity))
            q = kj4(14)
        }
        binding.D.setOnClickListener(bk1(this@IdCardScannerActivity, 17))
    }

    /**
     * The camera is released before the activity pauses so other apps can take it; onResume starts
     * the preview again.
     */
    override fun onPause() {
        codeScanner.a()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        codeScanner.l()
    }

    companion object {

        const val DEFAULT_CODE = 0

    }

}
