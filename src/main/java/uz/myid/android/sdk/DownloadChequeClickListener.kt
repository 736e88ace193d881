/*
 * Handles the download-cheque tap on DepositResultFragment. It first tracks a widget click event.
 * If write-storage permission is held, it logs the event and saves a screenshot of the cheque
 * views with a "saved to gallery" message. Otherwise it asks for the permission.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class DownloadChequeClickListener(val fragment: DepositResultFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val fragment = this.fragment
        AnalyticsSingleton.getInstance().getTracker().track(DepositWidgetClickEvent())
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            fragment.viewModel.logEvent("deposit_click_download_check_withdrawal")
            val requireContext = fragment.requireContext()
            val scrollViewCheque = fragment.binding.scrollViewCheque
            val parentCheque = fragment.binding.parentCheque
            saveScreenshot(requireContext, scrollViewCheque, parentCheque, fragment.getString(
                R.string.cheque_saved_to_gallery), false)
        } else {
            // The fragment's permission-result handling must match the request code 12555 for the
            // download to go ahead after the user grants access.
            fragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 12555)
        }
    }
}
