package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri

/** The update dialog of the credit info screen: confirming opens the app's store page. */
class UpdateDialogListener(val fragment: CreditInfoFragment) : CreditDialogFragment.CreditDialogListener {
    override fun onConfirm() {
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.requireContext().packageName))
        )
    }

    override fun onCancel() {
    }
}
