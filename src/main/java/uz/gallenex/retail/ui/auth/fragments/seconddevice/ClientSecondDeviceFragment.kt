/*
 * Runs a second-device face check during sign-in: when the view is created it shows a face-check
 * dialog, and the button the user picks either starts remote identification or resets the sign-in
 * flow. Starting identification needs camera access, so it is checked first and requested if
 * missing; if the request is refused, a settings dialog can open the app's system settings. A
 * successful identification hash, or a reset, goes to sendResult, which hands it to the parent as
 * a fragment result and posts it on OtpHashBus. Analytics events are tracked when the screen
 * resumes and on each dialog choice.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.identification.screen.doc.CameraSettingsInfoDialogFragment
import uz.gallenex.retail.ui.identification.screen.doc.CameraSettingsInfoDialogResult
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.BaseFragment4 as MT
import uz.myid.android.sdk.ClientSecondDeviceShownEvent
import uz.myid.android.sdk.OtpHashBus
import uz.myid.android.sdk.OtpHashEvent
import uz.myid.android.sdk.SmsBackCheckFaceRoute
import uz.myid.android.sdk.SmsNextCheckface

class ClientSecondDeviceFragment :
    MT(R.layout.auth_second_device) {

    /**
     * Read on first use, which is when identification starts. A missing argument fails
     * requireNotNull and a parcelable of another type fails the cast, so both throw at that point.
     */
    private val clientArgs by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        // API 33 and above use the typed lookup; older versions fall back to the deprecated
        // untyped one. The key is the args class name in both cases.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ClientSecondDeviceArgs::class.java.name, ClientSecondDeviceArgs::class.java) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ClientSecondDeviceArgs::class.java.name)
        }
        (requireNotNull(parcelable) as ClientSecondDeviceArgs).phoneNumber
    }

    // Camera access granted: the identification starts; refused: the dialog leads to the settings.
    private val stringResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startIdentification()
        else CameraSettingsInfoDialogFragment().show(childFragmentManager, CameraSettingsInfoDialogFragment::class.java.simpleName)
    }

    /**
     * Only Success is handled; any other action leaves the screen as it is.
     */
    private val paramsResultLauncher =
        registerForActivityResult(RemoteIdentificationFeatureContract) { action ->
            if (action is RemoteIdentificationFeatureContract.ResultAction.Success) {
                sendResult(ClientSecondDeviceFragmentResult.CheckFaceSuccess(action.hashcode))
            }
        }

    private fun startIdentification() {
        // Identification runs in its Auth entry flow, keyed by the client's phone number.
        paramsResultLauncher.launch(RemoteIdentificationFeatureParams(entryFlow = RemoteIdentificationEntryFlow.Auth(clientArgs)))
    }

    /**
     * Reports the result on two channels: the parent listener registered under this fragment's
     * tag, and the OTP hash bus.
     */
    private fun sendResult(result: ClientSecondDeviceFragmentResult) {
        // With no tag there is no fragment result, but the bus post below still happens.
        tag?.let { tagVN ->
            setFragmentResult(tagVN, bundleOf("client_second_device_fragment" to result))
        }
        // The bus post runs in a coroutine on this fragment's lifecycle scope, so it is cancelled
        // if the fragment is destroyed before it runs.
        lifecycleScope.launch {
            when (result) {
                is ClientSecondDeviceFragmentResult.CheckFaceSuccess -> {

                    OtpHashBus.post(OtpHashEvent.Received(result.hash))
                }

                ClientSecondDeviceFragmentResult.ResetAuthFlow -> OtpHashBus.post(OtpHashEvent.ResetAuthFlow)
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createDismissListener().load(this) {}
        // Registered in onCreate, so the dialog's result still arrives after the fragment is
        // recreated. The request key matches the tag used to show the dialog. A bundle without the
        // key yields null, which is ignored.
        childFragmentManager.setFragmentResultListener(CLIENT_FACE_CHECK, this) { _, bundle ->
            when (BundleCompat.getParcelable(bundle, "second_device_dialog_result", SecondDeviceDialogResult::class.java)) {
                SecondDeviceDialogResult.PrimaryButtonClicked -> {
                    AppContainer.getContainer().analytics().track(SmsNextCheckface())
                    // With camera access the identification starts at once; otherwise it is asked for first.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startIdentification()
                    } else stringResultLauncher.launch(Manifest.permission.CAMERA)
                }
                SecondDeviceDialogResult.SecondaryButtonClicked -> {
                    AppContainer.getContainer().analytics().track(SmsBackCheckFaceRoute())
                    sendResult(ClientSecondDeviceFragmentResult.ResetAuthFlow)
                }
                null -> Unit
            }
        }
        // The request key is the dialog's simple class name, the same tag it is shown with when
        // camera access is refused.
        childFragmentManager.setFragmentResultListener(
            CameraSettingsInfoDialogFragment::class.java.simpleName,
            this,
        ) { _, bundle ->
            val result = BundleCompat.getParcelable(bundle, CameraSettingsInfoDialogResult::class.java.simpleName, CameraSettingsInfoDialogResult::class.java)
            if (result == CameraSettingsInfoDialogResult.NavigateToSettings) {
                // Opens this app's own details page in system settings, where the camera
                // permission can be granted by hand.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val appComponent = AppContainer.getContainer()
        // Tracked on every resume, so each return to this screen counts again.
        appComponent.analytics().track(ClientSecondDeviceShownEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        showFaceCheckDialog()
    }

    private fun showFaceCheckDialog() {
        // A restored dialog keeps its tag in the child manager, so this check stops a second copy
        // from being shown when the view is recreated.
        if (childFragmentManager.findFragmentByTag(CLIENT_FACE_CHECK) == null) {
            val args = SecondDeviceDialogArgs(SecondDeviceDialogType.CLIENT_FACE_CHECK)
            val dialog = SecondDeviceDialogFragment()
            // hands the dialog its arguments before it is shown
            dialog.setParcelableArgument(args)
            dialog.show(childFragmentManager, CLIENT_FACE_CHECK)
        }
    }

    private companion object {
        /**
         * Used both as the dialog's tag and as the request key for its result.
         */
        const val CLIENT_FACE_CHECK = "CLIENT_FACE_CHECK"
    }
}
