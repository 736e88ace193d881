/*
 * Shows the taken credits held by the activity-scoped MainViewModel in a RecyclerView built in
 * code. onViewCreated attaches a TakenCreditAdapter and resubmits the credit list each time
 * takenCredits changes. A click reads flow and parent from the arguments that Factory.getInstance
 * stores, and opens CreditDetailsFragment through AmountFormatter.openFragment on the activity's
 * fragment manager.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

/**
 * The client's taken credits (the list the home loads into takenCredits). A tap opens the credit's
 * details, with the flow and parent screen this list was opened with.
 */
class TakenCreditsFragment : Fragment(), TakenCreditAdapter.TakenCreditClickListener {

    /**
     * Scoped to the activity, so this list shares the view model, and the credits it loaded, with
     * the activity's other screens.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = TakenCreditAdapter(requireContext(), this)
        (view as RecyclerView).adapter = adapter
        // Tied to viewLifecycleOwner, so the adapter stops getting updates once this view is
        // destroyed.
        mainViewModel.takenCredits.observe(viewLifecycleOwner) { adapter.submitList(it?.creditList) }
    }

    override fun onCreditClicked(credit: TakenCredit) {
        // requireArguments throws when the fragment was made without arguments; a missing flow or
        // parent is passed on as an empty string.
        val args = requireArguments()
        AmountFormatter.openFragment(
            requireActivity().supportFragmentManager,
            CreditDetailsFragment.newInstance(credit, args.getString("flow") ?: "", args.getString("parent") ?: ""),
            true,
            true
        )
    }

    object Factory {
        fun getInstance(
            openPaymentSchedule: Boolean,
            flow: String,
            parent: String,
            entryPoint: TakenCreditsEntryPoint,
        ) = TakenCreditsFragment().apply {
            // entryPoint is stored by its value rather than as the object itself.
            arguments = bundleOf(
                "openPaymentSchedule" to openPaymentSchedule,
                "flow" to flow,
                "parent" to parent,
                "entryPoint" to entryPoint.value,
            )
        }
    }
}
