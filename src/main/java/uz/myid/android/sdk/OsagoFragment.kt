/*
 * Shows a policy list kept in sync with OsagoViewModel. Swipe-to-refresh, the adapter's retry
 * action, loading events and transaction results each call getPolices. Every state update drives
 * the refresh spinner, the loading overlay and the adapter items. Item clicks and the create
 * button go through navigator.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoEventHandler
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OsagoFragment : BaseFragment(uz.anormobile.retail.R.layout.fragment_osago) {
    /**
     * Must be assigned before any item or create-button click, otherwise the lateinit access
     * throws.
     */
    lateinit var navigator: OsagoNavigator

    val binding by viewBinding(FragmentOsagoBinding::bind)

    private val model: OsagoContract by viewModels<OsagoViewModel>()

    private val adapter = OsagoAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener { model.getPolices() }
        adapter.onRetry { model.getPolices() }
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        adapter.itemClickListener {
            navigator.openOsagoDetails(it.orderId, true)
        }
        binding.toolbar.setNavigationOnClickListener { goBack() }

        binding.createOsagoButton.onClick {
            navigator.openCreateOsago()
        }

        model.state.onEach {
            binding.swipeRefreshLayout.isRefreshing = it.isLoading
            // The three terms reduce to adapter.items.isEmpty(). For example, with an empty
            // adapter, isLoading false and no contracts, the third term is true. It is read before
            // submit, so it reflects the previous list.
            binding.loadingContent.loading.isVisible = (it.isLoading && adapter.items.isEmpty()).or(it.allContracts.isNotEmpty() && adapter.items.isEmpty()).or(adapter.items.isEmpty() && it.isLoading.not() && it.allContracts.isEmpty())
            adapter.submit(it.allContracts)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        model.loadingEvents.onEach { model.getPolices() }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A second, separate collection of loadingEvents hands each event to OsagoEventHandler.
        model.loadingEvents.onEach(OsagoEventHandler(this)::handle).launchIn(viewLifecycleOwner.lifecycleScope)
        model.transactionResults.onEach { model.getPolices() }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.title.setOnClickListener { goBack() }
    }
}
