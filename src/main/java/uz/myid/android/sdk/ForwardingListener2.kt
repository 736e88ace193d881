/*
 * Adapts one owner object to two listener roles. As a swipe-refresh listener it casts the owner to
 * CardsListFragment and restarts its card list. As a second-device result listener it casts the
 * owner to AuthenticationActivity. Each callback needs the owner to have the matching type, or the
 * cast throws ClassCastException.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogResult

class ForwardingListener2(val owner: Any) : SwipeRefreshLayout.OnRefreshListener,
    SecondDeviceResultListener {
    override fun onRefresh() {
        val cardsListFragment = owner as CardsListFragment
        val stableFlags = CardsListFragment.STABLE_FLAGS

        // The refresh event is cleared first, then data is reloaded and paging restarts before the
        // next page is requested.
        cardsListFragment.viewModel.refreshEvent.value = null

        cardsListFragment.viewModel.reload()

        cardsListFragment.viewModel.resetPaging()
        cardsListFragment.viewModel.loadMore()
    }

    override fun onSecondDeviceResult(bundle: Bundle, key: String) {
        val authenticationActivity = owner as AuthenticationActivity
        val properties = AuthenticationActivity.delegatedProperties
        val result = BundleCompat.getParcelable(bundle, "second_device_dialog_result", SecondDeviceDialogResult::class.java) as SecondDeviceDialogResult?
        if (result != null) {
            // Only PrimaryButtonClicked confirms; any other result, or a missing parcelable,
            // leaves the view model untouched.
            val event = if (result == SecondDeviceDialogResult.PrimaryButtonClicked) result else null
            event ?: return
            authenticationActivity.viewModel.onSecondDeviceConfirmed()
        }
    }
}
