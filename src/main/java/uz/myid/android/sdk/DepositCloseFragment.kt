/*
 * Shows the deposit-close result screen, wiring its buttons to DepositsActivity navigation. The
 * first time a fragment instance creates its view, it logs the close, deletes the taken deposit
 * and submits a close application. The deposit and customer data come from a DepositsViewModel
 * scoped to the activity. A flag in the fragment arguments keeps the deletion and submission from
 * repeating when the view is created again.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Date
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.DepositCloseApplication
import uz.anormobile.retail.R

class DepositCloseFragment : BaseFragment() {
    lateinit var binding: DepositCloseResultBinding
    lateinit var viewModel: DepositsViewModel

    /**
     * Logs the close, deletes the deposit and submits the close application the first time the view
     * is created.
     */
    override fun onViewCreated(view: View) {
        // The view model is taken from the activity, so it holds the same takenDeposit, deps and
        // wallets that earlier deposit screens filled in.
        viewModel = ViewModelProvider(requireActivity()).get(DepositsViewModel::class.java)
        binding = DepositCloseResultBinding.bind(view)

        // The analytics event is logged each time the view is created, unlike the submission
        // below.
        AppContainer.instance.analyticsManager.logEvent(DepositClosedEvent(viewModel.takenDeposit.value?.nameDeposit ?: ""))
        binding.imageViewMenu.setOnSafeClickListener {
            (requireActivity() as DepositsActivity).openFragment(R.id.openDepositCloseFragment)
        }

        binding.rvBtnContinue.setOnSafeClickListener {
            try {
                // The button is disabled before navigating, so a second tap cannot start another
                // navigation.
                binding.rvBtnContinue.isEnabled = false
                (requireActivity() as DepositsActivity).openFragment(R.id.depositsFragment)
            } catch (e: Exception) {

            }
        }

        binding.textViewTitleH.setOnSafeClickListener {
            (requireActivity() as DepositsActivity).openFragment(R.id.depositsFragment)
        }

        // Arguments are created if missing so the flag below has somewhere to live. Fragment
        // arguments survive recreation of the fragment, so the flag does too.
        val args = arguments ?: Bundle().also { arguments = it }
        // Deletion and submission run only while the flag is unset, and the flag is set before the
        // work starts.
        if (!args.getBoolean("deposit_close_submitted")) {
        args.putBoolean("deposit_close_submitted", true)
        viewModel.deleteDeposit(viewModel.takenDeposit.value?.id ?: "")

        // The full name is built as last, first, middle name separated by spaces. The date is
        // today's device date as yyyy-MM-dd.
        val application = DepositCloseApplication(
            viewModel.deps.pinfl,
            "",
            "${viewModel.deps.lastName} ${viewModel.deps.firstName} ${viewModel.deps.middleName}",
            viewModel.deps.phone,
            viewModel.deps.address,
            viewModel.deps.region,
            viewModel.deps.district,
            viewModel.deps.passport,
            viewModel.deps.birthDate,
            viewModel.takenDeposit.value?.id ?: "",
            viewModel.takenDeposit.value?.dateOpen ?: "",
            viewModel.takenDeposit.value?.acc ?: "",
            viewModel.takenDeposit.value?.nameDeposit ?: "",
            viewModel.takenDeposit.value?.sout ?: "",
            viewModel.wallets.value?.account ?: "",
            SimpleDateFormat("yyyy-MM-dd").format(Date()),
            viewModel.takenDeposit.value?.currency ?: "",
            viewModel.wallets.value?.account ?: ""
        )

        viewModel.closeApplicationForDeposit(application)
        }

        binding.linearDownloadApplicationForDeposit.setOnSafeClickListener {
            (requireActivity() as DepositsActivity).openFragment(R.id.applicationForDepositFragment)
        }

        // Asks the activity for an app review each time the view is created.
        try {
            (requireActivity() as DepositsActivity).requestAppReview()
        } catch (e: Exception) {

        }


    }

}
