package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

/**
 * The screen sets up its views in initViews, which receives the inflated root view, and does not
 * override onCreateView.
 */
class PaymentByRequisiteFragment: PaymentByRequisiteFragment2() {

    init {
        // The ObservableBoolean is created and then discarded, so it holds no state for this
        // fragment.
        ObservableBoolean(false)
    }

    lateinit var binding: PaymentByRequisiteBinding
    lateinit var viewModel: RequisiteViewModel
    lateinit var adapter: RequisiteAdapter

    override fun initViews(view: View) {
        binding = PaymentByRequisiteBinding.bind(view)
        viewModel = ViewModelProvider(this)[RequisiteViewModel::class.java]
        // A swipe gesture calls refresh directly; the method reference binds to this fragment
        // instance.
        binding.swipeRefresh.setOnRefreshListener(::refresh)

        adapter = RequisiteAdapter(object: RequisiteAdapter.OnRequisiteClickListener {
            override fun onRequisiteClick(requisiteData: RequisiteData) {
                // The cheque of a past payment; its repeat button opens the payment form filled from it.
                RequisiteChequeDialog(requisiteData, true, requisiteData.commission ?: 0.0, null) { repeatPayment(it) }
                    .show(childFragmentManager, "requisite_cheque")
            }
        })

        val list = RequisiteItemList()

        val llm = LinearLayoutManager(requireContext())
        binding.transactions.layoutManager = llm
        // The list shows adapter rows followed by a footer built from an empty RequisiteItemList.
        binding.transactions.adapter = adapter.withFooter(list)
        // Both kinds of payment are made on the requisite payment form, which checks the account it is given.
        binding.layoutToAccount.setOnSafeClickListener(RequisiteClickHandler2(this))
        binding.layoutToBudget.setOnSafeClickListener {
            EventBusHolder.instance.get().bus().post(PaymentsRequisiteBudgetClick())
            UiUtils.openFragment(requireActivity().supportFragmentManager, RequisitePayFragment2(), true, true)
        }
        binding.imageViewBack.setOnSafeClickListener(OnBackClickListener(this))

        // The collection is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed rather than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            collectRequisites()
        }
    }

    override fun onResume() {
        super.onResume()
        // The event is posted on every resume, including a return from the cheque, account or
        // budget screens.
        EventBusHolder.instance.get().bus()
            .post(ScreenResumedEvent())
    }

    /** Loads the past payments again from the first page. */
    private fun refresh() = adapter.refresh()

    /** Shows the past payments page by page; the spinner stays until the first pages come. */
    private suspend fun collectRequisites() {
        binding.swipeRefresh.isRefreshing = true
        viewModel.pagingFlow.collectLatest {
            binding.swipeRefresh.isRefreshing = false
            adapter.submitData(it)
        }
    }

    /** The payment form, filled from a past payment. */
    private fun repeatPayment(data: RequisiteData) {
        val form = RequisitePayFragment2().apply { arguments = androidx.core.os.bundleOf("data" to data) }
        UiUtils.openFragment(requireActivity().supportFragmentManager, form, true, true)
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
