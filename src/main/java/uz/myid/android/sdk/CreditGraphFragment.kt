/*
 * Shows a loan's repayment schedule from a GraphData passed in the fragment arguments. newInstance
 * packs the data into a Bundle. initViews binds the given view, reads the data back, and fills the
 * summary texts with formatted amounts and dates. It then hands the monthly rows to
 * CreditGraphAdapter and shifts a progress view by the paid share. Missing amounts show as a
 * formatted zero.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.anormobile.retail.R

class CreditGraphFragment : BaseMainFragment(R.layout.credit_graph_fragment) {

    private lateinit var viewModel: CreditDetailsViewModel
    private lateinit var binding: CreditGraphFragmentBinding
    private lateinit var adapter: CreditGraphAdapter


    companion object Factory {
        /**
         * GraphData goes under the key "data", which initViews reads back, so both must agree; a
         * fragment created without these arguments makes requireArguments throw.
         */
        fun newInstance(graphData: GraphData): CreditGraphFragment {
            val bundle: Bundle = Bundle().apply { putSerializable("data", graphData) }
            val fragment = CreditGraphFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View) {
        binding = CreditGraphFragmentBinding.bind(view)
        viewModel = ViewModelProvider(this)[CreditDetailsViewModel::class.java]
        // A missing or non-GraphData value under this key makes the cast throw.
        val data: GraphData = requireArguments().getSerializable("data") as GraphData
        adapter = CreditGraphAdapter(requireContext())
        binding.closeButton.setOnClickListener { closeFragment() }
        binding.actionButton.setOnClickListener { AmountFormatter.formatAmount(0L) }
        binding.graphList.layoutManager = LinearLayoutManager(requireContext())
        binding.graphList.adapter = adapter
        binding.loanNameText.text = data.loanName
        binding.loanAmountText.text = AmountFormatter.formatAmount(data.loanAmount ?: 0L)
        // A null expiry or creation date leaves the text empty, since TextView shows null as an
        // empty string.
        binding.contractExpireDateText.text = data.contractExpireDate?.formatDateWithPadding()
        binding.graphCreatedDateText.text = data.graphCreatedDate?.formatIsoDateToDotted()
        adapter.submitList(data.monthlyGraphs)
        binding.debtAmountText.text = AmountFormatter.formatAmount(data.debtAmount ?: 0L)
        binding.remainingPaymentsText.text =
            getString(R.string.remaining_n_payments, data.nextPayMonthCount.toString())
        val paidWithText = getString(R.string.accepted_payment_with)
        binding.paidAmountText.text = "$paidWithText ${AmountFormatter.formatAmount(data.paidAmount ?: 0L)}"
        val percentWithText = getString(R.string.percent_payment_with)
        binding.percentPaymentText.text = "$percentWithText ${AmountFormatter.formatAmount(data.paidPercentAmount ?: 0L)}"

        // The cast throws unless progressView sits directly in a ConstraintLayout, where
        // horizontalBias takes effect.
        val layoutParams = binding.progressView.layoutParams as ConstraintLayout.LayoutParams
        // The paid share of the loan sets the progress bias, for example 2,500,000 paid of
        // 10,000,000 gives 0.25. A missing or zero loan amount gives a bias of 0, and the bias
        // is clamped to the range 0 to 1, so overpayment yields 1.
        val loanAmount: Long = data.loanAmount ?: 0L
        val bias: Float = if (loanAmount > 0L) ((data.paidAmount ?: 0L).toDouble() / loanAmount).toFloat().coerceIn(0f, 1f) else 0f
        layoutParams.horizontalBias = bias
        // Assigning the params back makes the view request a new layout, so the changed bias is
        // applied.
        binding.progressView.layoutParams = layoutParams
    }

}
