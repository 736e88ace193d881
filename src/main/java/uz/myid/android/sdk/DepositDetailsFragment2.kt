/*
 * Shows the deposit held in the activity-scoped DepositsViewModel, with an options sheet for
 * renaming, more info and closing, and action rows for top-up, withdrawal and history.
 * onViewCreated binds the layout, wires every click listener and observer, and lets the
 * fragment-scoped details view model drive a renderer. Closing runs from the options sheet to the
 * confirm dialog, then onConfirm, then an optional OTP dialog, and ends in closeDeposit. Each
 * monitoringItems emission rebuilds both the carousel adapter and the operations list adapter.
 * Scrolling the carousel dims and restores the details through animateDetailsAlpha, which flips
 * the observable flags the layout binds to.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.DepositActionData
import uz.gallenex.retail.ui.deposit.model.TakenDepositMonitoringItem
import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsContract
import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.anormobile.retail.R

class DepositDetailsFragment2 : BaseFragment(R.layout.deposit_details), DepositOptionsSheet.DepositOptionListener,
    DepositCloseConfirmDialog.ConfirmListener {

    companion object {
        const val INITIAL_POSITION: Int = 0

        @JvmStatic
        fun analytics() = AppContainer.get().analyticsManager
    }

    var pendingDepositId: String? = null
    var pendingAccount: String? = null
    /**
     * Operations list adapter, replaced on every monitoringItems emission; the carousel's
     * item-changed listener refreshes it.
     */
    var adapter: DepositOperationsAdapter? = null
    var binding: DepositDetailsBinding? = null
    lateinit var viewModel: DepositsViewModel
    /**
     * Adapter position of the carousel's current item, written by the item-changed listener in
     * onViewCreated.
     */
    var position: Int = 0
    /**
     * These four flags are handed to the binding in onViewCreated, so the layout follows their set
     * calls; isExpanded is driven by the scroll listener, the other two by animateDetailsAlpha.
     */
    val isLoading: ObservableBoolean = ObservableBoolean(false)
    val isExpanded: ObservableBoolean = ObservableBoolean(false)
    val isButtonsVisible: ObservableBoolean = ObservableBoolean(true)
    val isSettingsVisible: ObservableBoolean = ObservableBoolean(true)

    /**
     * Fragment-scoped, but built by the activity's factory returned below; its states reach the
     * layout through DepositDetailsRenderer and DepositDetailsStateBinder.
     */
    private val detailsViewModel: DepositDetailsViewModel by viewModels()

    /** The hosting activity's Hilt factory makes the details' view model. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onOptionSelected(option: DepositOptionsSheet.DepositOption) {
        // Empty when no deposit is loaded yet; it serves only as the analytics label below.
        val name: String = viewModel.takenDeposit.value?.nameDeposit ?: ""
        when (option) {
            DepositOptionsSheet.DepositOption.OPTION_RENAME -> {
                analytics().track(DepositRenameClickEvent())
            }
            DepositOptionsSheet.DepositOption.OPTION_MORE_INFO -> {
                viewModel.logEvent("deposit_click_info")
                FragmentNavigator.openFragment(requireActivity().supportFragmentManager, DepositInfoFragment2(), true, true)
                analytics().track(DepositNextDetailsEvent(name))
            }
            DepositOptionsSheet.DepositOption.OPTION_CLOSE -> {
                viewModel.logEvent("deposit_click_close")
                // When no deposit is loaded, the dialog shows "0.0" with "UZS"; this fragment is
                // its confirm listener, so confirming leads to onConfirm.
                val sout = viewModel.takenDeposit.value?.sout ?: "0.0"
                val sign = viewModel.takenDeposit.value?.currency ?: "UZS"
                DepositCloseConfirmDialog(sout, this, sign).show(childFragmentManager, "depositClose")
                analytics().track(DepositCloseAction(name))
            }
        }
    }

    /**
     * The "otp_for_deposit" preference defaults to true, so OTP is asked unless it was stored as
     * false. Both branches request closeDeposit and show the progress bar; only the logged event
     * differs.
     */
    override fun onConfirm() {
        viewModel.logEvent("deposit_close_confirm_dialog")
        if (viewModel.preferences.getBoolean("otp_for_deposit", true)) {
            // Shown on the activity's fragment manager; of the listener's callbacks, only
            // onConfirmed acts.
            OtpDialogFragment2().apply {
                listener = object : OtpDialogFragment2.OtpDialogListener {
                    override fun onStartCountDown(onSuccess: OtpDialogFragment2.StartCountDownAction) {
                    }

                    override fun onCodeEntered(code: String) {
                    }

                    override fun onConfirmed() {
                        // The labels pick the fragment, because inside apply and the object
                        // expression the dialog and the listener are nearer receivers.
                        this@DepositDetailsFragment2.closeDeposit()
                        this@DepositDetailsFragment2.binding?.progressBar?.visibility = View.VISIBLE
                        this@DepositDetailsFragment2.viewModel.logEvent("deposit_close_confirm_with_otp")
                    }
                }
            }.show(requireActivity().supportFragmentManager, "otp")
        } else {
            closeDeposit()
            binding?.progressBar?.visibility = View.VISIBLE
            viewModel.logEvent("deposit_close_confirm_without_otp")
        }

    }

    /**
     * Builds the request from the loaded deposit's id, an empty second value and the selected
     * wallet's account; any missing value becomes an empty string.
     */
    fun closeDeposit() {
        viewModel.closeDeposit(
            DepositActionData(
                viewModel.takenDeposit.value?.id ?: "",
                "",
                viewModel.selectedWallet.value?.account ?: ""
            )
        )
    }

    /**
     * The currency code is read once, when the adapter is made, and falls back to "000";
     * viewModel::deleteDepositById is passed as the adapter's callback.
     */
    fun createOperationsAdapter(initialItems: List<TakenDepositMonitoringItem>): DepositMonitoringAdapter {
        return DepositMonitoringAdapter(
            initialItems,
            viewModel.takenDeposit.value?.currencyCode ?: "000",
            object : DepositMonitoringAdapter.OnOperationClickListener {
                override fun onOperationClick(operation: TakenDepositMonitoringItem) {
                }
            },
            viewModel::deleteDepositById
        )
    }

    private fun sideEffectHandler(sideEffect: DepositDetailsContract.SideEffect) {
    }

    override fun onViewCreated(view: View) {
        // The binding is stored in the field first so that animateDetailsAlpha and onConfirm can
        // reach it later.
        val binding = DepositDetailsBinding.bind(view).also { this.binding = it }
        // Taken from the activity's provider, so it is the same instance other fragments of that
        // activity get; being lateinit, it must be set before any listener below runs.
        viewModel = ViewModelProvider(requireActivity())[DepositsViewModel::class.java]
        val renderer = DepositDetailsRenderer()
        renderer.renderers.add(DepositDetailsStateBinder(binding))
        // Observation ends with the view's lifecycle; each state goes to the state binder, each
        // side effect to sideEffectHandler.
        detailsViewModel.observe(viewLifecycleOwner, renderer::render, ::sideEffectHandler)
        binding.isLoading = isLoading
        binding.isExpanded = isExpanded
        binding.isButtonsVisible = isButtonsVisible
        binding.isSettingsVisible = isSettingsVisible
        // The menu icon and the title both open a fresh options sheet with this fragment as its
        // listener.
        binding.imageViewMenu.setOnSafeClickListener {
            DepositOptionsSheet().apply {
                optionListener = this@DepositDetailsFragment2
            }.show(childFragmentManager, null)
        }

        binding.textViewTitle.setOnSafeClickListener {
            DepositOptionsSheet().apply {
                optionListener = this@DepositDetailsFragment2
            }.show(childFragmentManager, null)
        }
        // The expanded flag follows whether the content has been scrolled away from the top
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            binding.isExpanded?.set(binding.scrollView.canScrollVertically(-1))
        }
        binding.linearFillDeposit.setOnSafeClickListener {
            // The deposit is passed as it is, even when not yet loaded.
            FillHelper.onFillDeposit(viewModel, viewModel.takenDeposit.value)
            analytics().track(DepositTopUpAction(viewModel.takenDeposit.value?.nameDeposit ?: ""))
        }
        binding.linearWithdrawDeposit.setOnSafeClickListener {
            val productCode = viewModel.takenDeposit.value?.productCode ?: ""
            val deposit = viewModel.takenDeposit.value
            // Withdrawal opens only when a deposit is loaded, yet the analytics event below is
            // tracked on every click, with an empty product code if none.
            if (deposit != null) FragmentNavigator.openFragment(
                requireActivity().supportFragmentManager,
                DepositWithdrawalFragment().apply {
                    // The launcher is given the withdrawal fragment itself; the arguments carry
                    // the deposit, its id and its account, or an empty string when acc is null.
                    cardSelectLauncher = DepositCardSelectLauncher(this)
                    arguments = androidx.core.os.bundleOf(
                        "select_deposit_argument" to deposit,
                        "select_deposit_id_argument" to deposit.id,
                        "deposit_wallet_account" to deposit.acc.orEmpty(),
                    )
                },
                true,
                true
            )
            analytics().track(DepositWithdrawAction(productCode))
        }
        binding.linearGraphDeposit.setOnSafeClickListener {
            viewModel.onShowMonitoringHistory()
            analytics().track(DepositGraphicsAction(viewModel.takenDeposit.value?.nameDeposit ?: ""))
        }
        binding.recyclerViewOperations.layoutManager = LinearLayoutManager(requireContext())
        binding.linearDepositSettings.setOnSafeClickListener {
            viewModel.onShowMonitoringHistory()

        }
        val dSV = binding.discreteScrollView
        // Keeps three items laid out beyond the visible ones on each side and disables overscroll.
        dSV.setOffscreenItems(3)
        dSV.setOverScrollEnabled(false)
        binding.layoutActions.setOnClickListener {
            // Tapping the actions area reduces a DepositRenameAction on the shared view model.
            viewModel.reduce(DepositRenameAction())
        }
        // These observers use viewLifecycleOwner as owner, so they are removed when this view is
        // destroyed.
        viewModel.takenDeposit.observe(viewLifecycleOwner) { deposit: TakenDeposit? ->
            binding.textViewTitle.text = deposit?.nameDeposit
        }
        viewModel.enabled.removeObservers(this)
        viewModel.productLoaded.observe(
            viewLifecycleOwner
        ) {
            // Any productLoaded emission enables the layout; the emitted value is not read.
            binding.enabled = true
        }
        // Locals captured by the observers below; loadedItems is one list instance, cleared and
        // refilled, and handed to each new DepositOperationsAdapter.
        var last = listOf<TakenDepositMonitoringItem>()
        val loadedItems = ArrayList<TakenDepositMonitoringItem>()
        dSV.addOnItemChangedListener(
            DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> { _, adapterPosition ->
                position = adapterPosition
                // Refreshes the whole operations list whenever the carousel settles on another
                // item.
                adapter?.notifyDataSetChanged()
            }
        )
        dSV.addScrollStateChangeListener(object : DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {
            override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
                // A scroll start dims the details and an end restores them, both animated.
                animateDetailsAlpha(false, true)
            }

            override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
                animateDetailsAlpha(true, true)
            }

            override fun onScroll(
                scrollPosition: Float,
                currentPosition: Int,
                newPosition: Int,
                currentHolder: RecyclerView.ViewHolder?,
                newCurrent: RecyclerView.ViewHolder?
            ) {
            }
        })
        viewModel.monitoringItems.observe(viewLifecycleOwner) { items: List<TakenDepositMonitoringItem> ->
            last = items
            // A new carousel adapter per emission, so it also picks up the deposit's current
            // currency code.
            dSV.adapter = createOperationsAdapter(last)
        }
        viewModel.monitoringItems.observe(viewLifecycleOwner) { items: List<TakenDepositMonitoringItem> ->
            loadedItems.clear()
            loadedItems.addAll(items)
            adapter = DepositOperationsAdapter(loadedItems)
            binding.recyclerViewOperations.adapter = adapter
        }

    }

    /**
     * Does nothing when show already matches isButtonsVisible, so repeated scroll events do not
     * restart animations. Example: with buttons visible, a scroll start passes false, both flags
     * become false and three views fade to 0.2 over 50 ms; the scroll end brings them back to 1
     * over 100 ms.
     */
    fun animateDetailsAlpha(show: Boolean, animate: Boolean) {
        if (show != isButtonsVisible.get()) {
            isButtonsVisible.set(show)
            isSettingsVisible.set(show)
            val alpha: Float = if (show) 1F else 0.2F
            if (animate.not()) {
                // Without animation the alpha is set at once and the method returns.
                binding?.layoutDetails?.alpha = alpha
                binding?.layoutActions?.alpha = alpha
                binding?.recyclerViewOperations?.alpha = alpha
                return
            }
            val duration: Long = if (show) 100 else 50
            binding?.layoutDetails?.animate()?.setDuration(duration)?.alpha(alpha)?.start()
            binding?.layoutActions?.animate()?.setDuration(duration)?.alpha(alpha)?.start()
            binding?.recyclerViewOperations?.animate()?.setDuration(duration)?.alpha(alpha)?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // With these cleared, the ?. chains in animateDetailsAlpha and onConfirm do nothing if
        // they run afterwards.
        this.adapter = null
        this.binding = null
    }
}
