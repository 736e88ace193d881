/*
 * Runs a receivers screen with a phone search field, a client list and a paged list of recent
 * transfers under a swipe-to-refresh layout. Input from the field, the buttons, the swipe gesture
 * and list clicks is forwarded to the view model, which answers through three flows. State
 * emissions go to a list of binders, side effects go to a SideEffectHandler, and paged transfer
 * data goes to the transfer adapter. Every flow is collected in the view lifecycle scope, so
 * collection stops when the view is destroyed and starts again on the next onViewCreated.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.receivers

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import gallenex.legacy.feature.tinkoff.api.models.Arguments
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.anormobile.retail.R
import uz.gallenex.legacy.tinkoff.presenter.databinding.FragmentTinkoffReceiversBinding
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.ClientListScrollListener
import uz.myid.android.sdk.ClientListVisibilityRenderer
import uz.myid.android.sdk.ErrorToaster
import uz.myid.android.sdk.GuidelinePercentBinder
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.ObserverList
import uz.myid.android.sdk.ProgressBarBinder
import uz.myid.android.sdk.ReceiverListUpdater
import uz.myid.android.sdk.ReceiversState
import uz.myid.android.sdk.ReceiversViewModelContract
import uz.myid.android.sdk.SearchButtonVisibilityListener
import uz.myid.android.sdk.TinkoffFragmentLauncher
import uz.myid.android.sdk.transfers

class ReceiversFragment : BaseFragment(R.layout.fragment_tinkoff_receivers), ReceiversAdapter.ReceiversListener, ChequeFragment.ReceiverListener {

    /**
     * Must be assigned before onViewCreated runs, because the side effect handler is built from it
     * there, and reading it unassigned throws.
     */
    lateinit var navigation: TinkoffFragmentLauncher

    val binding by viewBinding(FragmentTinkoffReceiversBinding::bind)

    val receiversAdapter = ReceiversAdapter()
    private val lastReceiversAdapter = TransferAdapter()
    /**
     * Holds the load-state listener now registered on the transfer adapter, so a later setup call
     * can remove it first and only one listener stays attached.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private val viewModel: ReceiversViewModelContract by viewModels<ReceiversViewModel>()

    override fun onReceiverClick(arg: Arguments.Receiver) {
        navigation.open(arg)
    }

    internal fun initLastTransactionList() {

        lastReceiversAdapter.listener = (object : TransferAdapter.TransferListener {
            override fun onTransferSelected(data: Arguments.Transfer) {
                Logger.logInfo("ARG: $data")
                viewModel.onTransferSelected(data)
            }
        })
        loadStateListener?.let { lastReceiversAdapter.removeLoadStateListener(it) }
        // Shows a toast with the error message when appending a page fails, and mirrors the
        // refresh state on the swipe spinner: Loading turns it on, and any other refresh state
        // turns it off.
        val listener: (CombinedLoadStates) -> Unit = {
            when (it.append) {
                is LoadState.Error -> ErrorToaster.show(this, (it.append as LoadState.Error).error.message)
                else -> Unit
            }

            if (it.refresh == LoadState.Loading) {
                // Only turns the spinner on when it is not already showing.
                if (!binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = true
                }
            } else {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        lastReceiversAdapter.addLoadStateListener(listener)
        loadStateListener = listener
        // Each PagingData emission is handed to the adapter, and the collection is cancelled
        // together with the view.
        viewModel.transfers.onEach {
            lastReceiversAdapter.submitData(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onReceiverSelected(data: Arguments.Receiver) {
        Logger.logInfo("List click: $data")
        viewModel.onReceiverSelected(data)
    }

    override fun onAddReceiverClick() {
        viewModel.onRetry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnClickListener { requireActivity().onBackPressed() }
        binding.phoneEditText.setOnEditorActionListener { _, _, _ ->
            viewModel.onEditorActionButtonClick()
            // Returning true marks the editor action as handled.
            true
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onSwipeRefresh()
        }
        binding.lastReceiversView.layoutManager = LinearLayoutManager(view.context)
        binding.lastReceiversView.adapter = lastReceiversAdapter

        binding.clientListView.addOnScrollListener(ClientListScrollListener())
        binding.searchButton.setOnClickListener {
            viewModel.onSearchButtonClick()
        }

        binding.phoneEditText.addTextChangedListener {
            // A null Editable becomes an empty string, so the view model always gets text.
            viewModel.onSearchEditTextChanged(it?.toString() ?: "")
        }
        binding.clientListView.layoutManager = LinearLayoutManager(view.context)
        // Clicks in the client list call back into this fragment's receiver listener methods.
        binding.clientListView.adapter = receiversAdapter.apply { listener = this@ReceiversFragment }
        // Runs after the transfer adapter is attached to its RecyclerView and before state
        // collection starts.
        initLastTransactionList()

        val observers = ObserverList<ReceiversState> {
            +SearchButtonVisibilityListener(this@ReceiversFragment)
            +ClientListVisibilityRenderer(this@ReceiversFragment)
            +ReceiverListUpdater(this@ReceiversFragment)
            +ProgressBarBinder(this@ReceiversFragment)
            +GuidelinePercentBinder(this@ReceiversFragment)
        }
        // Every state emission is passed to the observer list built above, whose five entries each
        // get this fragment.
        viewModel.state.onEach(observers::render).launchIn(viewLifecycleOwner.lifecycleScope)

        val sideEffectHandler = SideEffectHandler(binding, viewModel, this@ReceiversFragment, navigation)
        viewModel.sideEffects.onEach(sideEffectHandler::handle).launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
