/*
 * Shows the transport-card page: a swipeable carousel of the user's transports, a transaction
 * list, and buttons to add a card, open card options and pay. The transport list and the current
 * selection come from the activity-scoped MainViewModel. Page state and one-off events come from
 * the fragment's own AttoViewModel through collect, which feeds the render dispatcher and
 * handleSideEffect. selectedTransport is the shared state: the selection observer writes it, and
 * payment, rename, delete and the carousel scroll read it. Both the list observer and the
 * selection observer call scrollToSelectedCard, because either may arrive after the other.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.yarolegovich.discretescrollview.DSVScrollConfig
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.anormobile.retail.R
import uz.myid.android.sdk.TransactionViewHolder.TransactionListener2
// The page's own adapter, payment screen and alert action under the names it uses.
import uz.myid.android.sdk.AlertDismissAction as DismissAction
import uz.myid.android.sdk.PayFragment as PayFragment2
import uz.myid.android.sdk.TransportCardAdapter as CardAdapter
import uz.myid.android.sdk.binding.viewBinding

class AttoControlFragment : BaseFragment(), TransactionListener2, CardOptionsDialog.Listener,
    RenameDialogListener {

    /**
     * The transport every action works on. While it is null, pay, delete and the carousel scroll
     * do nothing, rename sends id -1 and the rename dialog opens empty.
     */
    var selectedTransport: AbstractTransport? = null

    /**
     * Kept in this fragment's own store but built by the activity's factory through the override
     * below.
     */
    private val viewModel by viewModels<AttoViewModel>()

    /** The activity's Hilt factory makes this page's view models (ScreenViewModelsCards). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Activity-scoped and shared with other screens; it owns the transport list, the current
     * selection and loadTransportList.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * BindingFactory reads requireView(), so binding can be used only once onCreateView has
     * returned a view.
     */
    private val binding by viewBinding(BindingFactory(1))

    // Moves the card carousel to the currently selected transport.
    private fun scrollToSelectedCard(cardAdapter: CardAdapter) {
        // indexOf compares with equals; with no selection, or a transport missing from the list,
        // it gives -1 and the scroll below is skipped.
        val index = cardAdapter.currentList.indexOf(selectedTransport)
        val scrollView = binding.discreteScrollCards
        viewLifecycleOwner.lifecycleScope.launch {
            // Child count is read once the carousel has laid out, so items that arrive with this
            // call are counted.
            scrollView.doOnLayout {
                val childCount = scrollView.childCount
                Logger.logVerbose("index: $index, childCount: $childCount")
                // Example: the selected card is third of five, so index is 2; once the carousel
                // has children it jumps to position 2. An empty carousel or index -1 leaves it
                // where it is.
                if (childCount > 0 && index >= 0) {
                    scrollView.scrollToPosition(index)
                }
            }
        }
    }

    /**
     * Shows the cheque view for the tapped transaction, passing it as a Serializable argument
     * under "item". It goes through childFragmentManager, so it belongs to this page.
     */
    override fun onTransactionClick(data: Transaction) {
        val bundle = Bundle().apply { putSerializable("item", data) }
        val chequeMonitoringFragment = ChequeMonitoringFragment().apply { arguments = bundle }
        chequeMonitoringFragment.show(childFragmentManager, "cheque")
    }

    // The page draws its layout, not the base class's composable content.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_atto_control, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logVerbose("${this.parentFragment}")
        // Passing this fragment lets the list report taps back through onTransactionClick.
        val adapter = TransactionAdapter(layoutInflater, this)
        binding.recyclerViewMonitoring.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewMonitoring.hasFixedSize()
        binding.recyclerViewMonitoring.adapter = adapter
        adapter.setListener(TransactionLoadStateListener(this))

        // Each new transaction list replaces the adapter's data; collection runs in the view
        // lifecycle scope, so it stops with the view.
        viewModel.transactions.onEach {
            adapter.initTransaction(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Adding a card starts by navigating to the PIN screen.
        binding.linearAddCard.click { findNavController().safeNavigate(R.id.pinFragment) }

        binding.linearCardSettings.click {
            CardOptionsDialog().show(childFragmentManager, "option")
        }

        binding.linearPayment.click {
            // Does nothing if no transport is selected yet; only a false checkLoading requests a
            // cheque, so taps while loading do nothing.
            when (viewModel.container.stateFlow.value.checkLoading) {
                false -> {
                    selectedTransport?.let { viewModel.getCheck(it) }
                }

                true -> Unit
            }
        }

        // Holds the transport cards shown in the carousel; the transportsLiveData observer below
        // fills it.
        val cardAdapter = CardAdapter(layoutInflater)

        // One card is kept laid out past each edge, overscroll is off and a fling does not slide
        // through several cards. Cards away from the centre scale down to 80% around their middle,
        // so neighbours show smaller beside the current card.
        binding.discreteScrollCards.setOffscreenItems(1)
        binding.discreteScrollCards.setOverScrollEnabled(false)
        binding.discreteScrollCards.setSlideOnFling(false)
        binding.discreteScrollCards.setScrollConfig(DSVScrollConfig.ENABLED)
        binding.discreteScrollCards.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        )

        binding.discreteScrollCards.adapter = cardAdapter

        val scrollListener = CardScrollListener(this, cardAdapter)
        binding.discreteScrollCards.addOnItemChangedListener(scrollListener)

        mainViewModel.transportsLiveData.observe(viewLifecycleOwner, FunctionObserver { transportList ->
            Logger.logInfo("List: $transportList")
            // A null list throws here through !!. Cards are shown in TransportComparator order,
            // and the empty-state block appears only when the list has no items.
            val sortedList = transportList!!.sortedWith(TransportComparator())
            cardAdapter.setItems(sortedList)
            binding.linearAddCardContent.visibility =
                if (transportList.isNotEmpty()) View.GONE else View.VISIBLE
            // Scrolling again after new items lets a selection that arrived before the list land
            // on its card.
            scrollToSelectedCard(cardAdapter)
        })

        // Each page state from AttoViewModel goes to both observers added here: the card list
        // renderer and the loading toggle.
        val renderDispatcher = RenderDispatcher().apply {
            objects.add(CardListRenderer())

            // "checkLoading"
            objects.add(object : ModelObserver {
                // Starts as null, so the first state always differs and sets the views, whatever
                // its loading value.
                private var lastLoading: Boolean? = null

                override fun render(model: Any) {
                    val loading = (model as TransportListState).checkLoading
                    // Views change only when checkLoading flips. Example: states false, false,
                    // true update the views on the first and third only.
                    val loadingChanged = loading != lastLoading
                    lastLoading = loading

                    if (loadingChanged) {
                        binding.checkLoading.visibility = if (loading) View.VISIBLE else View.GONE
                        binding.childLinearPayment.visibility = if (loading) View.INVISIBLE else View.VISIBLE
                        binding.childLinearPayment.isEnabled = !loading
                        binding.linearPayment.isEnabled = !loading
                    }
                }
            })
        }

        // Sends AttoViewModel's states to the dispatcher and its side effects to handleSideEffect,
        // with this fragment passed as owner.
        viewModel.collect(
            this,
            renderDispatcher::render,
            this::handleSideEffect,
        )

        // Clears any observer this view lifecycle owner already has on the selection before adding
        // the new one, so one update is not handled twice.
        mainViewModel.transportLiveData.removeObservers(viewLifecycleOwner)
        mainViewModel.transportLiveData.observe(viewLifecycleOwner, FunctionObserver { transport ->
            selectedTransport = transport
            // A null selection is stored, but it starts no load and no scroll.
            if (transport != null) {
                viewModel.selectAtto(transport)
                scrollToSelectedCard(cardAdapter)
            }
        })
    }

    /**
     * Turns each one-off event from AttoViewModel into UI: an error or success dialog, the payment
     * screen, or a reload of the shared transport list.
     */
    private fun handleSideEffect(sideEffect: AttoControlSideEffect) {
        when (sideEffect) {
            is LaunchError -> {
                buildAlertDialog(
                    requireContext(), R.style.customDialog, R.layout.dialog_custom_alert
                ).apply {
                    // The shared flag guards both show() calls, so only one dialog is shown at a
                    // time; closing the dialog clears it.
                    val shouldShow = !Actions.dialogShown
                    if (shouldShow) {
                        Actions.dialogShown = true
                        setOnDismissListener { Actions.dialogShown = false }
                        show()
                    }
                    setOnCancelListener(CancelListener())
                    setDialogTitle(getString(R.string.error))
                    setBody(sideEffect.message)
                    setDialogIcon(R.drawable.ic_error)
                    setPositiveButton(getString(R.string.continueText), NoOpUnitAction.instance)
                    if (shouldShow) show()
                }
            }

            is AttoPayLaunchParams -> {
                // The payment screen opens on the activity's fragment manager rather than this
                // page's. It gets the cheque, recipient and request carried by the event.
                sideEffect.let { rq ->
                    requireActivity().supportFragmentManager.openFragment(
                        PayFragment2(rq.checkDTO, rq.recipient, rq.checkRequest), true, true
                    )
                }
            }

            is ReloadTransports -> {
                // Reloads through MainViewModel, which owns the transport list this page observes.
                mainViewModel.loadTransportList()
            }

            is LaunchSuccess -> {
                buildAlertDialog(
                    requireContext(), R.style.customDialog, R.layout.dialog_custom_alert
                ).apply {
                    val shouldShow = !Actions.dialogShown
                    if (shouldShow) {
                        Actions.dialogShown = true
                        setOnDismissListener { Actions.dialogShown = false }
                        show()
                    }
                    setOnCancelListener(CancelListener())
                    // The success message is resolved against the context, while the error body
                    // above is used as given.
                    setDialogTitle(requireContext().resolve(sideEffect.message))
                    setDialogIcon(R.drawable.cross_done)
                    setPositiveButton(
                        getString(R.string.continueText),
                        DismissAction.instance
                    )
                    if (shouldShow) show()
                }
            }
        }
    }

    /**
     * With no selection the rename is still sent, with id -1.
     */
    override fun renameCard(newName: String) {
        val id = selectedTransport?.id ?: -1L
        viewModel.renameCard(id, newName)
    }

    private fun deleteTransport(item: AbstractTransport) {
        viewModel.deleteTransport(item)
    }

    override fun showRenameDialog() {
        // The dialog opens with the current card name, or empty with no selection, and reports
        // back to this fragment as its RenameDialogListener.
        val currentName = selectedTransport?.name ?: ""
        RenameCardDialog(RenameDialogType.RENAME_CARD, currentName, this).show(
            childFragmentManager, "renameDialog"
        )
    }

    /**
     * Deletion runs only on confirm, and the selection is read at that moment. If it was cleared
     * while the dialog was open, confirming does nothing.
     */
    override fun showDeleteConfirmation() {
        val confirmMessageText = getString(R.string.title_delete_transport_card)
        ConfirmDialog(confirmMessageText, "", object : ConfirmDialog.Listener {
            override fun onConfirm() {
                selectedTransport?.let { deleteTransport(it) }
            }

            override fun onCancel() {
                // ignore
            }
        }).show(childFragmentManager, "yesNo")
    }

}
