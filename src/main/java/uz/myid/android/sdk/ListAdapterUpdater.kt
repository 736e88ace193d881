package uz.myid.android.sdk

class ListAdapterUpdater(
    private val binding: DepositsBinding,
    private val adapter: DepositCardHolder
) : (ArrayList<Any>?) -> Unit {
    override fun invoke(depositsCardModels: ArrayList<Any>?) {
        val recyclerView = binding.recyclerView
        // The adapter is set only when a different one is attached, so repeated updates reuse it.
        if (recyclerView.adapter !is DepositCardHolder)
            recyclerView.adapter = adapter
        // A null list throws; the list is sorted before it is submitted.
        adapter.submitList(depositsCardModels!!.sortedWith(DepositCardComparator()))
    }
}
