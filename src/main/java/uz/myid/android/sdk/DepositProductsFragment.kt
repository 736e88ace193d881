package uz.myid.android.sdk

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.anormobile.retail.R

/**
 * All deposit products that DepositsActivity was handed (OPEN_ALL_DEPOSITS), one row each as on the
 * home tab; a tap picks the product and opens its info screen.
 */
class DepositProductsFragment : BaseFragment(R.layout.deposit_all_products), IdSelectionListener {

    private lateinit var viewModel: DepositsViewModel

    override fun onViewCreated(view: View) {
        viewModel = ViewModelProvider(requireActivity())[DepositsViewModel::class.java]
        val adapter = DepositProductsAdapter(requireContext(), viewModel.language, this)
        val recycler = ViewCompat.requireViewById<RecyclerView>(view, R.id.recyclerProducts)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        viewModel.products.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onIdSelected(selectedId: Long) {
        viewModel.loadProductById(selectedId)
        AmountFormatter.openFragment(requireActivity().supportFragmentManager, DepositInfoFragment(), true, true)
    }
}
