package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

/*
 * Written from its callers (no file holds this screen): the saved payments to pick, which a home's
 * recipient groups open (RecipientGroupClickAction, the group -1 "Saved payments"). The user's saved
 * payments of the kinds the filter keeps (SavedPaymentsFilter) are listed; a row is picked or unpicked
 * (SavedPaymentItemClickListener), the selection handler keeps the picked ones (SavedPaymentsSelectionHandler)
 * and shows the save button while one is picked. No file gives the save button's click.
 */
class SettingsFragment2 : BaseFragment(R.layout.fragment_saved_payments_pick) {

    /** The picked saved payments. */
    val selectedPayments = arrayListOf<SavedPaymentsData>()

    /** The list's adapter, made on first use; its rows tell the selection handler. */
    val savedPaymentsAdapter = lazy {
        SavedPaymentsAdapter(emptyList()).apply { onItemClick = SavedPaymentsSelectionHandler(this@SettingsFragment2) }
    }

    private var binding: SavedPaymentsPickBinding? = null

    fun binding(): SavedPaymentsPickBinding = binding!!

    override fun onViewCreated(view: View) {
        binding = SavedPaymentsPickBinding(view)
        binding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding().recyclerView.adapter = savedPaymentsAdapter.value
        val mainViewModel = (requireActivity() as MainActivity).getViewModel()
        val filter = SavedPaymentsFilter(this)
        mainViewModel.savedPayments.observe(viewLifecycleOwner, Observer { filter(it) })
        mainViewModel.loadSavedPayments()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

/** The pick screen's views (fragment_saved_payments_pick). */
class SavedPaymentsPickBinding(val root: View) {
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!
    val btnSaveServices: View = root.findViewById<View>(R.id.btnSaveServices)!!
}

/** A saved payment's row of the pick list (item_saved_payment_pick): its name and the picked check. */
class ItemBinding(val root: View) {
    val tvName: TextView = root.findViewById<TextView>(R.id.tvName)!!
    val imgStatus: ImageView = root.findViewById<ImageView>(R.id.imgStatus)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemBinding =
            ItemBinding(inflater.inflate(R.layout.item_saved_payment_pick, parent, false))
    }
}
