/*
 * Fills the transactions adapter from the paging flow, showing the refresh spinner while data
 * loads.
 */
package uz.myid.android.sdk

private suspend fun PaymentByRequisiteFragment.getTransactions() {
        binding.swipeRefreshLayout.isRefreshing = true
        // collectLatest drops handling of an older page batch once a newer one arrives.
        FlowHelper.collectLatest(
            FlowHelper.toFlow(viewModel.pagingFlow)
        ) {
            adapter.submitData(lifecycle, it)
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }
