/*
 * Keeps only saved payments with recipient type P2P, SERVICE or PHONE and submits them to the
 * saved-payments adapter.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

internal class SavedPaymentsFilter(
    private val viewModel: SettingsFragment2,
) : (List<SavedPaymentsData>?) -> Unit {
    override fun invoke(response: List<SavedPaymentsData>?) {
        // The !! makes a null response throw NullPointerException.
        val filtered = response!!.filter { data ->
            data.recipientType == "P2P" || data.recipientType == "SERVICE" || data.recipientType == "PHONE"
        }
        viewModel.savedPaymentsAdapter.value.submitList(filtered)
    }
}
