/*
 * Lists the user's taken deposits and opens a details screen for the one picked. onViewCreated
 * binds the views, takes a view model shared with the activity, starts loading, and observes both
 * the loading flag and the deposit model. The adapter reports picks back through onIdSelected,
 * which stores the matching deposit in that shared view model before opening the details fragment.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel
import uz.myid.android.sdk.DepositDetailsFragment2 as DepositDetailsFragment
import uz.myid.android.sdk.DepositsScreenBinding as DepositsBinding

class DepositsFragment : BaseContentFragment(R.layout.deposits), IdSelectionListener {

    private lateinit var binding: DepositsBinding
    private lateinit var viewModel: DepositsViewModel
    override fun onIdSelected(id: Long) {
        viewModel.checkAvailability(id)
        // Ids are matched as strings. get(0) throws if no deposit has this id, and a null state or
        // list leaves takenDeposit null.
        viewModel.takenDeposit.value =
            viewModel.lazyState.value?.value?.depositList?.filter { it.id == id.toString() }
                ?.get(0)

        requireActivity().supportFragmentManager.openFragment(DepositDetailsFragment(), true, true)
        viewModel.logEvent("deposit_click_deposit_of_user")
    }

    override fun onViewCreated(view: View) {
        binding = DepositsBinding.bind(view)
        // Activity scope keeps one instance for every fragment in the activity, so state set here
        // outlives this fragment.
        viewModel = ViewModelProvider(requireActivity())[DepositsViewModel::class.java]
        binding.imageViewBack.setOnSafeClickListener { requireActivity().onBackPressed() }
        binding.recyclerDeposits.layoutManager = LinearLayoutManager(
            requireContext()
        )

        binding.rvBtnContinue.setOnSafeClickListener(ContinueClickAction(this))
        viewModel.loadTakenDeposits()
        viewModel.loading.observe(viewLifecycleOwner, DepositsObserver {
            binding.loadingContent.root.isVisible = it as Boolean
        })
        val adapter = TakenDepositAdapter(
            requireContext(),
            this
        )
        viewModel.lazyState.value.observe(viewLifecycleOwner, DepositsObserver { depositModel ->
            (depositModel as TakenDepositsModel?)?.let {
                adapter.submitList(it.depositList)
                // The adapter is attached only once the first non-null model arrives, after its
                // list has been submitted.
                binding.recyclerDeposits.adapter = adapter
            }
        })
    }

}
