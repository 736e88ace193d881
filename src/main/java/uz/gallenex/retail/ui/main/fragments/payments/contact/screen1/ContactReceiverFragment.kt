/*
 * Shows a paged list of earlier transfers and lets the user open the cheque for one of them. It
 * also handles back presses, view-model effects and state for the screen. All wiring happens in
 * onViewCreated: arguments are read and logged to analytics, the adapter receives paging data from
 * the view model, and the effect and state flows are collected in the view lifecycle scope. The
 * "flow" and "screen_from" values are kept in fields because later item clicks and effects forward
 * them to the navigator.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen1

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import legacy.feature.transfercontact.api.models.TransferContactModel
import uz.gallenex.retail.databinding.FragmentTransferContactBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.ContactReceiverContract
import uz.myid.android.sdk.ContactReceiverState
import uz.myid.android.sdk.ContactViewScreen
import uz.myid.android.sdk.TypedModelBinder as ModelObserver
import uz.myid.android.sdk.ObserverList
import uz.myid.android.sdk.TransferContactNavigator
import uz.myid.android.sdk.showToastErrorWithClick

class ContactReceiverFragment : BaseFragment(R.layout.fragment_transfer_contact),
    TransferContactLastReceiverAdapter.ItemClickListener {

    /**
     * Created as ContactReceiverViewModel but used only through ContactReceiverContract, so the
     * fragment reaches it only through pagingSource, effectFlow and state.
     */
    private val viewModel: ContactReceiverContract by viewModels<ContactReceiverViewModel>()

    private val binding by viewBinding(FragmentTransferContactBinding::bind)

    /**
     * Built once per fragment instance, so it outlives each view and is reattached to every new
     * RecyclerView.
     */
    private val adapter = TransferContactLastReceiverAdapter()
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Nothing here assigns it; it must be set before an item click or a Nothing effect, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var transferContactNavigation: TransferContactNavigator

    private var flow: String? = null
    private var screenFrom: String? = null

    override fun onItemClick(data: TransferContactModel.LastTransferItem) {
        // The cheque is built from the clicked row's amount, id and previews, plus the flow and
        // screen values read in onViewCreated.
        transferContactNavigation.showChequeScreen(
            TransferContactModel.Cheque(
                data.amount,
                data.id,
                data.previews,
            ), flow, screenFrom
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both stay null when there are no arguments; analytics then gets an empty flow string,
        // while screenFrom is passed on as null.
        flow = arguments?.getString("flow")
        screenFrom = arguments?.getString("screen_from")
        AppContainer.getContainer().analytics().logEvent(
            ContactViewScreen(
                flow = flow.orEmpty(),
                screenFrom = screenFrom
            )
        )

        binding.goBack.setOnClickListener {
            listener.onBackClickListener(this@ContactReceiverFragment)
        }
        binding.lastReceivers.layoutManager = LinearLayoutManager(view.context)
        binding.lastReceivers.adapter = adapter

        adapter.setItemClickListener(this)

        // Only the refresh load drives the spinner and the error toast; append and prepend
        // failures are not shown here. The listener of an earlier view is removed first, so they do
        // not pile up.
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        val stateListener: (CombinedLoadStates) -> Unit = {
            binding.loading.visibility = if (it.refresh == LoadState.Loading) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (it.refresh is LoadState.Error) {
                // The error message may be null and is handed over unchanged.
                this@ContactReceiverFragment.showToastErrorWithClick((it.refresh as LoadState.Error).error.message)
            }
        }
        adapter.addLoadStateListener(stateListener)
        loadStateListener = stateListener

        // Collection runs only while the view is at least started; collectLatest cancels a pending
        // submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pagingSource.collectLatest(adapter::submitData)
        }

        binding.layoutReceive.setOnClickListener {
            listener.onBackClickListener(this@ContactReceiverFragment)
        }

        viewModel.effectFlow.onEach {
            when (it) {
                is ContactReceiverEffect.ShowError -> showToastErrorWithClick(it.error)
                is ContactReceiverEffect.Nothing -> {
                    // A Nothing effect moves on to the contact screen and carries only flow, not
                    // screenFrom.
                    transferContactNavigation.showContactScreen(flow)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Its bind fans each state out to every observer registered in the list through render, so
        // further per-field renderers can be added.
        val stateObservers = object : ObserverList<ContactReceiverState>(), ModelObserver<ContactReceiverState> {
            override fun bind(model: ContactReceiverState) {
                for (observer in observers) {
                    observer.render(model)
                }
            }
        }
        // Updates the receiver status loader only when the value changes
        stateObservers.observers.add(object : ModelObserver<ContactReceiverState> {
            // Null until the first state arrives, so the first value is always applied. For
            // example, true then true sets VISIBLE once, and a later false sets GONE.
            private var previous: Boolean? = null

            override fun bind(model: ContactReceiverState) {
                val receiveStatusState = model.receiveStatusState
                val last = previous
                previous = receiveStatusState
                if (last == null || receiveStatusState != last) {
                    binding.receiverStatusLoading.visibility = if (receiveStatusState) View.VISIBLE else View.GONE
                }
            }
        })
        // Each emitted state goes to stateObservers.render for as long as the view lifecycle scope
        // is active.
        viewModel.state.onEach(stateObservers::render).launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
