/*
 * Shows the operations list of one taken credit, which newInstance passes in the arguments as a
 * serializable TakenCredit. onViewCreated reads the credit, sets the title and back button,
 * observes the view model's monitoringLive and then calls loadMonitoring with the credit's id and
 * start date. Each emission hides the progress bar and installs a fresh adapter.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.anormobile.retail.R

/**
 * An installment credit's transfers: the operations on the credit since it started, opened from
 * the transfers button of CreditDetailsFragment.
 */
class CreditTransferFragment : Fragment(R.layout.credit_transfer) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments are absent or the value under ARG_CREDIT is not a TakenCredit;
        // newInstance is what puts it there.
        val credit = requireArguments().getSerializable(ARG_CREDIT) as TakenCredit
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewTransfers)!!
        val progressBar = view.findViewById<View>(R.id.progressBar)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        credit.loanProdName?.let { view.findViewById<TextView>(R.id.titleText)!!.text = it }
        view.findViewById<View>(R.id.backButton)!!.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val viewModel = ViewModelProvider(this)[CreditDetailsViewModel::class.java]
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; every emission
        // replaces the adapter instead of updating the old one.
        viewModel.monitoringLive.observe(viewLifecycleOwner) { items ->
            progressBar.visibility = View.GONE
            list.adapter = CreditMonitoringAdapter(items)
        }
        // A credit with no start date is requested with an empty string.
        viewModel.loadMonitoring(credit.id, credit.startDate ?: "")
    }

    companion object {
        private const val ARG_CREDIT = "credit"

        fun newInstance(credit: TakenCredit, flow: String, screenFrom: String) = CreditTransferFragment().apply {
            arguments = bundleOf(ARG_CREDIT to credit, "flow" to flow, "screen_from" to screenFrom)
        }
    }
}
