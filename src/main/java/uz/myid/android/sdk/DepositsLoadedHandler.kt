/*
 * Reacts to loaded taken deposits: with none, the home screen switches to observing deposit
 * products through ListAdapterUpdater; otherwise it stops that observation and shows the deposits
 * in the list.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel

class DepositsLoadedHandler(
    private val owner: HomeFragment,
    private val binding: DepositsBinding,
    private val adapter: TakenDepositAdapter,
    private val navigator: DepositCardHolder
) : (TakenDepositsModel) -> Unit {
    override fun invoke(model: TakenDepositsModel) {
        if (model.depositList.isEmpty()) {
            // Removing first keeps re-delivery from stacking duplicate observers on the same
            // owner.
            owner.mainViewModel.depositProducts.removeObservers(owner)
            owner.mainViewModel.depositProducts.observe(
                owner,
                HomeFragment.FunctionObserverAdapter(ListAdapterUpdater(binding, navigator))
            )
        } else {
            owner.mainViewModel.depositProducts.removeObservers(owner)

            if (binding.listView.adapter !is TakenDepositAdapter) {
                binding.listView.adapter = adapter
            }
            adapter.submitList(model.depositList)
        }
    }
}
