package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.identification.screen.doc.CameraSettingsInfoDialogFragment
import uz.anormobile.retail.R
import uz.myid.android.sdk.Am2
import uz.myid.android.sdk.Jo0
import uz.myid.android.sdk.Lo0
import uz.myid.android.sdk.MT
import uz.myid.android.sdk.Nd
import uz.myid.android.sdk.Tp
import uz.myid.android.sdk.Ux2
import uz.myid.android.sdk.Wd
import uz.myid.android.sdk.aB2
import uz.myid.android.sdk.eu4
import uz.myid.android.sdk.uB
import uz.myid.android.sdk.vN

class ClientSecondDeviceFragment :
    MT(R.layout.auth_second_device) {

    /**
     * Computed once on first access, off any thread-safety lock, so it must only be read from the
     * main thread; a missing or wrongly typed argument fails fast here.
     */
    private val clientArgs by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        // From API 33 the untyped Bundle.getParcelable is deprecated, so the newer path is taken
        // there and the older call is kept for lower versions.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            Tp.e(bundle, ClientSecondDeviceArgs::class.java.name) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ClientSecondDeviceArgs::class.java.name)
        }
        (requireNotNull(parcelable) as ClientSecondDeviceArgs).phoneNumber
    }

    private val stringResultLauncher = registerForActivityResult(Nd(), Wd(this, 1))

    private val paramsResultLauncher =
        registerForActivityResult(RemoteIdentificationFeatureContract, aB2(this, 6))

    private fun sendResult(result: ClientSecondDeviceFragmentResult) {
        // A fragment added without a tag has nowhere to deliver its result, so that step is
        // skipped while the follow-up below still runs.
        tag?.let { tagVN ->
            Am2.p(bundleOf("client_second_device_fragment" to result), this, tagVN)
        }
        lifecycleScope.launch {
            when (result) {
                is ClientSecondDeviceFragmentResult.CheckFaceSuccess -> {

                    vN.a.a(Lo0.a(result.hash))
                }

                ClientSecondDeviceFragmentResult.ResetAuthFlow -> vN.a.a(Lo0.b)
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        O6().d(this) {}
        // Listeners are registered in onCreate so results from the child dialog are delivered
        // again after the fragment is recreated.
        childFragmentManager.setFragmentResultListener(CLIENT_FACE_CHECK, this, Jo0(this, 0))
        childFragmentManager.setFragmentResultListener(
            CameraSettingsInfoDialogFragment::class.java.simpleName,
            this,
            Ux2(this, 25)
        )
    }

    override fun onResume() {
        super.onResume()
        val appComponent = uB.a.a()
        appComponent.d().c(eu4())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        showFaceCheckDialog()
    }

    private fun showFaceCheckDialog() {
        // The dialog is shown only when no fragment holds this tag, so a view recreated after
        // rotation or return from the back stack keeps the restored dialog instead of stacking a
        // second one.
        if (childFragmentManager.findFragmentByTag(CLIENT_FACE_CHECK) == null) {
            val args = SecondDeviceDialogArgs(SecondDeviceDialogType.CLIENT_FACE_CHECK)
            val dialog = SecondDeviceDialogFragment()
            // hands the dialog its arguments before it is shown
            dialog.P6(args)
            dialog.show(childFragmentManager, CLIENT_FACE_CHECK)
        }
    }

    private companion object {
        /**
         * The same string serves as the dialog's fragment tag and its result key, tying the
         * listener to the dialog shown below.
         */
        const val CLIENT_FACE_CHECK = "CLIENT_FACE_CHECK"
    }
}
