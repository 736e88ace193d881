/*
 * Shows push notifications as a paged RecyclerView list and serves as both listener and callback
 * for its adapter. On view creation it attaches the adapter and shows errors from
 * phoneNumberLiveData. It also collects cardsResultFlow into the adapter and requests the current
 * page. loadNextPage moves the page counter forward for each further request. Tapping an item
 * opens NotificationDetailsFragment with the item id and the session token, and deeplinks go to
 * deeplinkHandler, which must be assigned before one arrives.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.notifications.push.PushViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.PushListAdapter as CardsAdapter

class PushNotificationsFragment : BaseFragment(R.layout.main_zayavki), CardsAdapter.AdapterListener, CardsAdapter.AdapterCallback {

    // Page index passed to the view model when notifications are requested
    private var counter = 0
    lateinit var deeplinkHandler: StringPredicate

    private val binding by viewBinding { fragment: Fragment ->
        MainZayavkiBinding
            .bind(fragment.requireView())
    }
    private val adapterLazy by lazy {
        CardsAdapter(
            this,
            this
        )
    }

    private val viewModel: PushViewModel by viewModels()

    override fun showDetails(id: String) {
        val pushFragment = requireActivity().supportFragmentManager
        val token = viewModel.sessionData.token
        val arguments = Bundle()
        arguments.putSerializable("id", id)
        arguments.putString("token", token)
        val newFragment: Fragment = NotificationDetailsFragment()
        newFragment.arguments = arguments
        openFragment(pushFragment, newFragment, true, true)
    }

    override fun loadNextPage() {
        // The counter is incremented before fetching, so the first call after the initial page 0
        // requests page 1.
        counter++
        viewModel.fetchNotifications(counter)
    }

    override fun handleDeeplink(deeplink: String) {
        deeplinkHandler.test(deeplink)
    }

    override fun onViewCreated(view: View) {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapterLazy
        }
        viewModel.phoneNumberLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter { message: String? -> showError(message) })
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cardsResultFlow.collect { adapterLazy.submitList(it) }
        }
        // counter is never reset, so after the view is recreated this fetch asks for the last page
        // reached rather than page 0.
        viewModel.fetchNotifications(counter)
    }

    override fun loadDetails(id: String) {
        viewModel.loadDetails(id)
    }

    override fun onDestroyView() {
        // The lazily created adapter lives as long as the fragment, so it is detached here before
        // the view goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
