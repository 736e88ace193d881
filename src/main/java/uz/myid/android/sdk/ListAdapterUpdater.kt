/*
 * Observer that attaches the deposit adapter to the list if it is not already set, then submits
 * the received cards sorted by DepositCardComparator.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

class ListAdapterUpdater(
    private val binding: DepositsBinding,
    private val adapter: DepositCardHolder
) : (ArrayList<BankProductsModel>?) -> Unit {
    override fun invoke(depositsCardModels: ArrayList<BankProductsModel>?) {
        val recyclerView = binding.listView
        if (recyclerView.adapter !is DepositCardHolder)
            recyclerView.adapter = adapter
        // The list must not be null; the !! operator throws a NullPointerException otherwise.
        adapter.submitList(depositsCardModels!!.sortedWith(DepositCardComparator()))
    }
}
