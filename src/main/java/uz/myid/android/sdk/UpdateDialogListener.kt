package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** The update dialog of the credit info screen: confirming opens the app's store page. */
class UpdateDialogListener(val fragment: CreditInfoFragment) : CreditDialogFragment.CreditDialogListener {
    override fun onConfirm() {
        try {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.requireContext().packageName))
            )
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onCancel() {
    }
}
