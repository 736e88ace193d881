/*
 * Switches a receivers screen between its client list and a loading view according to each
 * rendered model's transactionLoading flag.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment

class ClientListVisibilityRenderer(
    val receiversFragment: ReceiversFragment
) : ModelObserver {

    var lastLoading: Boolean? = null

    override fun render(model: Any) {
        val loading = (model as TransferState3).transactionLoading
        val prevLoading = lastLoading
        lastLoading = loading
        // A null previous flag marks the first render, so the views are always set once; after
        // that they change only when the flag flips, so startLoading is not repeated for identical
        // states.
        if (prevLoading == null || loading != prevLoading) {
            receiversFragment.binding.clientListView.visibility = if (!loading) View.VISIBLE else View.GONE
            if (loading) {
                with(receiversFragment.binding.loadingView) {
                    startLoading()
                }
                receiversFragment.binding.loadingView.visibility = View.VISIBLE
            } else {
                with(receiversFragment.binding.loadingView) {
                    stopLoading()
                }
                receiversFragment.binding.loadingView.visibility = View.GONE
            }
        }
    }
}
