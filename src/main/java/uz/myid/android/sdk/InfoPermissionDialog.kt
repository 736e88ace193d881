/*
 * Shows a permission explanation dialog that cannot be cancelled. Confirming launches the system
 * permission request, and the grant result is sent back under REQUEST_KEY before the dialog
 * dismisses itself. Creating the dialog also stores a first-time flag in encrypted preferences.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import uz.gallenex.retail.databinding.DialogInfoPermissionBinding
import uz.anormobile.retail.R

class InfoPermissionDialog : DialogFragment(R.layout.dialog_info_permission) {

    private val binding by viewBinding(DialogInfoPermissionBinding::bind)

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        close(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(  STYLE_NO_TITLE ,R.style.DialogCustomTheme)
        // With cancelling disabled, the dialog closes only through the permission result path.
        isCancelable = false

        val sharedPreferences=EncryptedPrefsFactory(requireContext()).getPreferences("ANOR_PREFERENCES")

        val firstTimePermissionKey = "is_first_time_request"
        // Written on every onCreate, including recreation, and always as true.
        sharedPreferences.edit {
            putBoolean(firstTimePermissionKey, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvBtnConfirm.onClick {
            resultLauncher.launch(key<ScreenParams>().permission)
        }
    }

    private fun close(result: Boolean) = adoptResultAndExit { bundle ->
        bundle.putBoolean(RESULT_KEY, result)
    }

    private inline fun adoptResultAndExit(init: InfoPermissionDialog.(Bundle) -> Unit) {
        val result = Bundle(1).apply { init(this) }
        sendResult(result, key = REQUEST_KEY)
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "uz.gallenex.dialog.permission.info"
        /**
         * Expands to the request key followed by ".result".
         */
        const val RESULT_KEY = "$REQUEST_KEY.result"
    }
}
