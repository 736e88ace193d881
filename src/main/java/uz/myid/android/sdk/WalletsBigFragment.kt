/*
 * Shows a carousel of fiat wallets above a transaction list for one selected wallet, using an
 * activity-scoped MainViewModel for wallet data and a fragment-scoped WalletsBigViewModel for
 * transaction queries and wallet updates. The first wallets emission picks the first "ordinary"
 * wallet as the selection, and selectWallet later replaces it by carousel position. Every
 * selection goes through updateSelectedWallet, which queries transactions only after the first
 * onResume; onResume then replays the query for any wallet chosen earlier. Option-sheet and
 * rename-dialog callbacks act on selectedWallet, either opening the requisites page or sending a
 * rename request.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlin.text.Regex
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.UpdateWalletRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.cards.sub.wallets.WalletsBigViewModel
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

/**
 * Implements both listener interfaces itself, so it passes this to RenameCardDialog and receives
 * the typed name in onWalletRenamed.
 */
class WalletsBigFragment : BaseFragment(), WalletOptionsBottomSheet.WalletOptionsListener,RenameCardDialog.RenameDialogListener {

    /**
     * Shared with the host activity, so wallets and fiatWallets outlive this fragment and are the
     * same instances other screens see.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment but built through the activity's factory, because of the override
     * below.
     */
    private val walletsViewModel: WalletsBigViewModel by viewModels()

    /** The activity's Hilt factory makes this page's view models (ScreenViewModelsCards). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WalletsBigListBinding
    private var navigator: CardWalletMapper? = null

    // Wallet variables
    private val walletsList = ArrayList<Wallet>()
    /** The wallets the list shows, as the page's wallet list filter replaces them. */
    val wallets: ArrayList<Wallet> get() = walletsList
    /**
     * Stays null until the first non-empty ordinary-wallet emission or a carousel selection; once
     * it is set, later wallets emissions no longer refresh walletsList.
     */
    internal var selectedWallet: Wallet? = null

    internal var walletAdapter: TransactionAdapter? = null
    /**
     * Transaction taps open a cheque dialog on the child fragment manager, so the dialog is tied
     * to this fragment.
     */
    private val transactionListener = object : TransactionViewHolder.TransactionListener2 {

        override fun onTransactionClick(data: Transaction) {
            ChequeMonitoringFragment.Factory.newInstance(data).show(childFragmentManager,"cheque")
        }
    }

    // Last name entered in the rename dialog
    internal var walletName: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
        // Regex mask
        private val ACCOUNT_PATTERN = Regex("22616\\d{8}100")
    }

    override fun onOptionSelected(walletOption: WalletOptionsBottomSheet.WalletOption) {
        when (walletOption) {
            WalletOptionsBottomSheet.WalletOption.OPTION_RENAME -> {
                // The dialog starts with the selected wallet's current name, or with no text if
                // nothing is selected.
                RenameCardDialog(RenameCardDialog.RenameDialogType.RENAM_WALLET, selectedWallet?.name ?: "", this).show(
                    childFragmentManager,
                    "renameDialog"
                )
            }

            WalletOptionsBottomSheet.WalletOption.OPTION_REQUISITE -> {
                // Requisites open only when a wallet is selected, and that wallet travels as a
                // Serializable under the "wallet" key.
                selectedWallet?.let {
                    AmountFormatter.openFragment(
                        requireActivity().supportFragmentManager,
                        RequisiteFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("wallet", selectedWallet)
                            }
                        }, true, true)
                }
            }
            else -> {}
        }
    }

    override fun onWalletRenamed(newName: String) {
        walletName = newName
        // The typed name is kept in walletName and sent together with the selected wallet's
        // account.
        walletsViewModel.updateWallet(updateWalletRequest = UpdateWalletRequest(account = selectedWallet?.account ?: "", name = walletName))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = WalletsBigListBinding.inflate(inflater, container, false)
        binding.setMainViewModel(mainViewModel)
        return binding.root
    }

    /**
     * Never set back to false here, so after the first onResume every selection queries
     * immediately.
     */
    private var resumed = false
    override fun onResume() {
        super.onResume()
        resumed = true
        // Replays the query for a wallet chosen before the first resume, and repeats it on each
        // return to the resumed state.
        selectedWallet?.run {
            updateSelectedWallet(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wallet setups
        binding.apply {
            linearFillWallet.setVisibility(View.VISIBLE)

            linearFillWallet.setOnClickListener {
            }

            linearTransfer.setOnClickListener {
            }

            linearPayment.setOnClickListener {
            }

            linearCardSettings.setOnClickListener {
            }

            // Carousel item changes are reported to CarouselItemListener, which receives this
            // fragment and 1.
            rvFiatRecyclerView.addOnItemChangedListener(CarouselItemListener(this@WalletsBigFragment, 1))

            linearRequisites.setOnClickListener {
            }

            // The adapter gets the click method as a reference, so taps reach onTransactionClick
            // above.
            walletAdapter = TransactionAdapter(layoutInflater, TransactionListener(transactionListener::onTransactionClick))
            rvTransactions.apply {
                val lm = LinearLayoutManager(requireContext())
                setLayoutManager(lm)
            }
            rvTransactions.adapter = walletAdapter
            // After each load-state change, restores a layout manager if the list has none.
            walletAdapter?.addLoadStateListener {
                if (rvTransactions.layoutManager == null) {
                    val lm = LinearLayoutManager(requireContext())
                    rvTransactions.layoutManager = lm
                }
            }

        }
        // Replaces the layout manager set inside the apply block with a new instance.
        binding.rvTransactions.layoutManager = LinearLayoutManager(requireContext())

        val fiatAdapter = ArrayCarouselAdapter { }

        // Keeps three items laid out beyond the visible ones, so scaled neighbours are already
        // drawn when the user scrolls.
        binding.rvFiatRecyclerView.setOffscreenItems(3)
        binding.rvFiatRecyclerView.setOverScrollEnabled(false)

        // Scale items around the center: the current item at full size, its neighbours at 0.8
        val itemTransformer = ScaleTransformer.Builder()
            .setMaxScale(1.0f)
            .setMinScale(0.8f)
            .setPivotX(Pivot.X.CENTER)
            .setPivotY(Pivot.Y.CENTER)
            .build()

        binding.rvFiatRecyclerView.setItemTransformer(itemTransformer)

        binding.rvFiatRecyclerView.setAdapter(fiatAdapter)


        mainViewModel.fiatWallets.observe(
            viewLifecycleOwner
        ) {
            // Each emission replaces the whole carousel list with UI models mapped from the
            // wallets.
            fiatAdapter.updateItemList(it.map { item -> item.mapWalletToCardUiModel() })
        }

        // Wallet observations
        mainViewModel.wallets.observe(
            viewLifecycleOwner
        ) {
            // Only runs while nothing is selected: if an emission has 3 wallets, 2 of them
            // "ordinary", walletsList holds those 2 and the first becomes selected; if none is
            // ordinary, the early return leaves selectedWallet null, so the next emission tries
            // again.
            if (selectedWallet == null) {
                walletsList.clear()
                walletsList.addAll(it.filter { fm -> fm.type == "ordinary" })
                val wallet = walletsList.getOrNull(DEFAULT_INDEX) ?: return@observe
                // For the first time
                selectedWallet = wallet
                updateSelectedWallet(wallet)
            }
        }

        walletsViewModel.transactionState.observe(
            viewLifecycleOwner
        ) {
        }

        // Each query-state emission installs a fresh LinearLayoutManager, and collection stops
        // when the view's lifecycle is destroyed.
        walletsViewModel.queryState.onEach {
            binding.rvTransactions.apply {
                val lm = LinearLayoutManager(requireContext())
                setLayoutManager(lm)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        walletsViewModel.eventLiveData.observe(
            viewLifecycleOwner
        ) {
        }

    }

    /** Shows the transactions of the wallet that the fiat carousel has at [position]. */
    fun selectWallet(position: Int) {
        // The position indexes fiatWallets, not walletsList; a null list or an out-of-range
        // position leaves the selection unchanged.
        val wallet = mainViewModel.fiatWallets.value?.getOrNull(position) ?: return
        selectedWallet = wallet
        updateSelectedWallet(wallet)
    }

    /**
     * Before the first onResume this only returns, and onResume repeats the call for
     * selectedWallet.
     */
    private fun updateSelectedWallet(wallet: Wallet) {
        if (resumed) {
            walletsViewModel.setQueryForTransaction(wallet.account)
        }
    }
}

/** The wallets page, under the name that the wallet popup's button opens it by. */
typealias WalletFragment = WalletsBigFragment
