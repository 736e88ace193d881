package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel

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

        adapter = RequisiteAdapter(object: RequisiteChequeLauncher {
            override fun launchPaymentCheque(paymentId: String?) {
                // paymentId may be null and is passed to the cheque destination unchanged.
                navigate(PaymentByRequisiteFragmentDirections.openCheque(paymentId))
            }
        })

        val list = RequisiteItemList()

        val llm = LinearLayoutManager(requireContext())
        binding.transactions.layoutManager = llm
        // The list shows adapter rows followed by a footer built from an empty RequisiteItemList.
        binding.transactions.adapter = adapter.withFooter(list)
        binding.layoutToAccount.setOnSafeClickListener {
            navigate(PaymentByRequisiteFragmentDirections.openToAccount())
        }
        binding.layoutToBudget.setOnSafeClickListener {
            navigate(PaymentByRequisiteFragmentDirections.openBudget())
        }
        binding.imageViewBack.setOnSafeClickListener {
            onBackPressed()
        }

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
        OtpApplication.appComponent
            .eventBus()
            .post(ScreenResumedEvent())
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
