/*
 * Blocking dialog shown until READ_PHONE_STATE is granted. It dismisses itself on any resume where
 * the permission is held, and its confirm button finishes the host activity instead.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

internal class RequiredPermissionDialog : DialogFragment(
    R.layout.dialog_required_permission
) {
    private val binding by viewBinding(DialogRequiredPermissionBinding::bind)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
        // Back presses and outside taps cannot close it, which leaves only granting the permission
        // or leaving.
        isCancelable = false
    }

    override fun onResume() {
        super.onResume()
        // The check runs in onResume so that a grant made elsewhere, such as in system settings,
        // is seen on return.
        if (
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvBtnConfirm.setOnClickListener {
            requireActivity().finish()
        }
    }
}
