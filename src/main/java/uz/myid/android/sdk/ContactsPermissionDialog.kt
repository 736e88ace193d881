package uz.myid.android.sdk

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * Offers the home's contacts sync: Allow notes the time of the request (the home asks again only
 * 30 days later) and asks for READ_CONTACTS; once granted, the home's contacts are synced. The
 * dialog closes with the answer.
 */
class ContactsPermissionDialog : DialogFragment() {

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            (parentFragment as? HomeFragment)?.contactSyncWorker?.sync()
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.contacts_permission_message)
            .setPositiveButton(R.string.contacts_permission_request_button_text, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                (parentFragment as? HomeFragment)?.contactSyncWorker?.preferences?.edit()
                    ?.putLong("last_requested_permission_contacts", System.currentTimeMillis())
                    ?.apply()
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
        return dialog
    }
}
