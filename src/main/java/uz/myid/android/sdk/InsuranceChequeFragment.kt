/*
 * Draws a paid insurance's cheque from the cheque view model's state and hands its one-off events
 * to ChequeEffectObserver. Both flows are collected in the view lifecycle's scope, so they stop
 * when the view is destroyed. Each state rebuilds the preview rows in ascending order, shows the
 * formatted total, and shows a progress indicator while the policy downloads.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import gallenex.legacy.insurances.presenter.screens.cheque.ChequeEffectObserver
import gallenex.legacy.insurances.presenter.screens.cheque.ChequeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.anormobile.retail.R

/**
 * The cheque of a paid OSAGO insurance (argument "InsuranceChequeFragment"): the policy's lines,
 * the total, and the policy document to download and open.
 */
class InsuranceChequeFragment : BaseFragment(R.layout.fragment_insurance_cheque) {

    @Inject
    lateinit var fileHelper: FileHelper

    /**
     * Created as ChequeViewModel by viewModels and used here only through the
     * ChequeScreenController type.
     */
    private val viewModel: ChequeScreenController by viewModels<ChequeViewModel>()

    /**
     * Binds the view again on each read; requireView throws if the view does not exist yet or has
     * already been destroyed.
     */
    private val binding get() = FragmentInsuranceChequeBinding.bind(requireView())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes through the activity's dispatcher, so any registered back callbacks run before
        // the default handling.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.downloadPolicyButton.setOnClickListener { viewModel.actionDownloadPolicy(requireContext()) }
        viewModel.state.onEach { state ->
            binding.previewContainer.removeAllViews()
            state.previews.sortedBy { it.order }.forEach { preview ->
                val row = PreviewItemBinding.inflate(layoutInflater, binding.previewContainer)
                row.captionText.text = preview.caption
                row.valueText.text = preview.value
                binding.previewContainer.addView(row.itemContainer)
            }
            binding.totalAmountText.text = state.totalAmount.formatAmount()
            // While the download runs, the progress indicator shows and the button is disabled, so
            // the user cannot start a second download.
            binding.downloadProgress.isVisible = state.policyDownload
            binding.downloadPolicyButton.isEnabled = !state.policyDownload
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.events.onEach(ChequeEffectObserver(this)).launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
