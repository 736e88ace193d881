/*
 * Turns on the fragment's refresh spinner, then asks its view model to refresh, whatever value
 * arrives.
 */
package uz.myid.android.sdk

class RefreshOnUpdate(private val fragment: SavedPaymentsFragment) : (Any?) -> Unit {
   override fun invoke(unit: Any?) {

      fragment.binding.swipeRefreshLayout.isRefreshing = true
      fragment.mainViewModel.refresh()
   }
}
