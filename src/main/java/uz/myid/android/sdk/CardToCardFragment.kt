/*
 * Runs the card-to-card start screen. The user can type a recipient number, tap a recent recipient
 * in a paged list, or open a card or wallet picker. Recent entries flow from the view model's
 * paging flow into RecentCardsAdapter, and a remove, a rename or the shared refresh event reloads
 * that adapter. Picker results and recent taps become Card or Wallet models and open the next
 * screen through AmountFormatter.openFragment, while a typed number goes to the session store as a
 * navigation command. viewModel is created in onCreate, before setupViews wires observers to it,
 * and cardBrand and screenFrom come from the fragment arguments.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.api.models.AnorAbstractCard
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.p2p.CardToCardViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PContract
import uz.myid.android.sdk.CardSearchTextWatcher as SearchTextWatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import uz.anormobile.retail.R

class CardToCardFragment :
    BaseFragment(R.layout.sub_card_to_card),
    RecentCardsAdapter.CardClickListener,
    CardSelectLauncher.SelectionListener {
    lateinit var viewModel: CardToCardViewModel
    private var isSearchPending = false
    /**
     * Read from the "card_brand" argument in setupViews, then passed on to the picker, to every
     * TransferArguments call and to the view analytics event.
     */
    private var cardBrand: String? = null
    /**
     * Read once in setupViews, so the "p2p" value that launchCardSelect later writes into the
     * arguments is not seen here until the view is set up again.
     */
    private var screenFrom: String? = null
    private var cardCount: Int = DEFAULT_INDEX
    private var walletCount: Int = DEFAULT_INDEX
    private var pageIndex: Int = 0
    private var recentCardsAdapter: RecentCardsAdapter? = null
    /**
     * A var so another CardSelectLauncher can be put in place; launchCardSelect calls whatever it
     * holds, and results come back through onCardSelected or onWalletSelected.
     */
    var cardSelectLauncher: CardSelectLauncher = FragmentCardSelectLauncher(this)
    private lateinit var binding: SubCardToCardBinding
    /**
     * Bound to the layout in setupViews; set from viewModel.loadingState and cleared whenever
     * errorEvent fires.
     */
    private val isLoading: ObservableBoolean = ObservableBoolean(false)
    private val hasNoCards: ObservableBoolean = ObservableBoolean(false)
    private var searchQuery: String = ""
    /**
     * Bound to the layout; the search icon sets it to true, and after that it follows the focus of
     * the search field.
     */
    internal val isSearchActive: ObservableBoolean = ObservableBoolean(false)

    fun launchCardSelect(
        type: CardSelectLauncher.Type,
        cardFilter: CardFilter?,
        walletFilter: WalletFilter?,
    ) {
        // Adds to the arguments bundle, so earlier keys, including the selected sender card, stay
        // once the picker opens. Later reads of "screen_from" then see "p2p".
        this.arguments =
            (arguments ?: Bundle()).apply { putAll(bundleOf(
                "call_screen" to "P2P",
                "screen_from" to "p2p",
                "card_brand" to cardBrand,
            )) }
        cardSelectLauncher.launch(this@CardToCardFragment, type, cardFilter, walletFilter)
    }

    /**
     * binding is assigned first because the click handlers, the focus listeners and
     * onSearchTextChanged all read it.
     */
    override fun setupViews(view: View) {
        val bind = SubCardToCardBinding.bind(view)

        binding = bind
        binding.setIsLoading(isLoading)
        binding.setHasNoCards(hasNoCards)
        binding.setIsSearchActive(isSearchActive)

        val bundle = arguments
        this.cardBrand = bundle?.getString("card_brand")

        val bundle2 = arguments
        this.screenFrom = bundle2?.getString("screen_from")

        binding.buttonMyCards.setOnClickListener {
            launchCardSelect(
                CardSelectLauncher.Type.CARD,
                null,
                null,
            )
        }
        binding.imageViewMenu.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.textViewTitle.setOnClickListener {
            launchCardSelect(
                CardSelectLauncher.Type.CARD,
                null,
                null,
            )
        }
        // Shows the card number pattern as a hint only while the field has focus, and clears it on
        // blur.
        binding.editTextCardNumber.setOnFocusChangeListener { _, hasFocus ->
            val hint = if (hasFocus) "0000 0000 0000 0000" else ""
            binding.editTextCardNumber.setHint(hint)
        }
        // A fully entered number goes straight to dispatchCardNumberEvent, which navigates through
        // the session store rather than this fragment's manager.
        binding.editTextCardNumber.setOnCardNumberEntered { cardNumber ->
            dispatchCardNumberEvent(cardNumber)
        }
        binding.buttonMyWallets.setOnClickListener {
            launchCardSelect(
                CardSelectLauncher.Type.WALLET,
                null,
                null,
            )
        }
        binding.imageViewSearch.setOnClickListener {
            isSearchActive.set(true)
        }
        binding.recyclerViewRecent.layoutManager =
            LinearLayoutManager(requireContext())

        val loadStateAdapter = LoadingStateAdapter()

        val adapter = RecentCardsAdapter(this)
        recentCardsAdapter = adapter

        // withFooter joins the recents adapter with LoadingStateAdapter, so the list shows paging
        // load state below the last entry.
        binding.recyclerViewRecent.adapter = adapter.withFooter(loadStateAdapter)
        binding.imageViewClear.setOnClickListener {
            binding.editTextSearch.text = null
        }
        binding.editTextSearch.setOnFocusChangeListener { _, hasFocus ->
            isSearchActive.set(hasFocus)
        }
        // A search key press is sent again to the same view as DONE.
        binding.editTextSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                v.onEditorAction(EditorInfo.IME_ACTION_DONE)
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs after the re-dispatch.
            false
        }
        binding.editTextSearch.addTextChangedListener(
            SearchTextWatcher(this),
        )
        // Tied to the view lifecycle, so collection stops when the view is destroyed;
        // collectLatest drops an unfinished submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recentPaging.collectLatest { pagingData ->
                recentCardsAdapter?.submitData(pagingData)
            }
        }
        // A null loading value counts as not loading, because of the == true check.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            FunctionObserver { isLoading.set(it == true) },
        )
        // Any of these three events (a shared refresh, a finished removal, a finished rename)
        // makes the adapter reload its pages from the source.
        sharedViewModel().refreshEvent.observe(
            viewLifecycleOwner,
            FunctionObserver { recentCardsAdapter?.refresh() },
        )

        viewModel.removeResult.observe(
            viewLifecycleOwner,
            EventObserver { recentCardsAdapter?.refresh() },
        )

        viewModel.renameResult.observe(
            viewLifecycleOwner,
            EventObserver { recentCardsAdapter?.refresh() },
        )

        // Clears only the loading flag; the list content is left as it was.
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            EventObserver { isLoading.set(false) },
        )
        val view = binding.textViewTitle
        AccessibilityUtils.setup(view) { }

        val bundle3 = arguments
        val from = bundle3?.getString("screen_from")
        // When opened from "main_activity", the back arrow is hidden (8 is View.GONE).
        if (from == "main_activity") {
            val view2 = binding.imageViewMenu
            view2.setVisibility(8)
        }
    }

    /** The search field's text (SearchTextWatcher): kept as the query; the clear button shows while there is one. */
    internal fun onSearchTextChanged(query: String) {
        searchQuery = query
        binding.imageViewClear.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Despite the name, the menu tap removes the entry from recents; removeResult then triggers a
     * refresh.
     */
    override fun onCardMenuClicked(card: P2PHistory) {
        val vm = viewModel
        val cardId = card.id

        // A history entry with no id is removed as id 0, for example null becomes 0L.
        val id = if (cardId == null) 0L else cardId.toLong()
        vm.removeRecent(id)
    }

    /**
     * Logs the tap with screenFrom, then takes one of two routes chosen by a feature flag read at
     * tap time.
     */
    override fun onCardCopied(card: P2PHistory) {
        navigator.logEvent(RecentCardClickEvent(screenFrom))

        val preferenceFlag = AppContainer.component.getFeatureFlags()
        val cardNumber: String

        // The cast assumes the TimedEventE flag is a BooleanFlag; any other type throws
        // ClassCastException here.
        val flag =
            preferenceFlag.getFlag(SdkFeatureKey.TimedEventE) as BooleanFlag
        // With the flag on, the recipient number goes through the same route as a typed number,
        // and a missing number is sent as "".
        if (flag.value) {
            cardNumber = card.recipientCardNumber ?: ""
            dispatchCardNumberEvent(cardNumber)
        } else {
            val bundle = arguments
            val sender =
                bundle?.let {
                    // From API 33 on, the typed getParcelable overload is used; older versions use
                    // the untyped call.
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelable("uz.gallenex.retail.ui.main.fragments.p2p.select.card", Parcelable::class.java)
                    } else {
                        it.getParcelable<Parcelable>("uz.gallenex.retail.ui.main.fragments.p2p.select.card")
                    }
                }
            val currency = Currency.UZS

            // The receiver card gets its values from the history entry: balance 0.0, UZS currency,
            // an id of -1 when missing, and a token and mask built from the recipient number.
            val receiverCard =
                Card(
                    id = card.id ?: -1L,
                    token = card.recipientCardNumber ?: "",
                    name = card.recipientCardName,
                    maskedPan = PanUtils.maskPan(card.recipientCardNumber),
                    balance = 0.0,
                    cardNumber = card.recipientCardNumber,
                    holderName = card.recipientCardName,
                    isDefault = false,
                    alias = card.recipientCardName,
                    isVirtual = PanUtils.isVirtual(card.recipientCardNumber),
                    currency = "UZS",
                    currencyCode = currency.code,
                )

            // Only a stored SenderCard counts as a sender; any other parcelable, or none, gives
            // null.
            val from =
                if (sender is SenderCard) sender else null
            val amount =
                if (from == null) {
                    false
                } else {
                    from.amount.currency.code == receiverCard.currencyCode
                }

            // The sender is passed only when its currency code matches the receiver's, for example
            // a UZS sender to this UZS receiver.
            if (amount) {
                val manager = requireActivity().supportFragmentManager
                val transferArgs = TransferArguments.create(sender, receiverCard, cardBrand)
                AmountFormatter.openFragment(manager, transferArgs, true, true)
            } else {
                // receiverCard.currencyCode comes from Currency.UZS above, so this check holds and
                // the form opens with no sender when the currency check above fails.
                val currencyCode = receiverCard.currencyCode
                val equal = currencyCode == currency.code

                if (equal) {
                    val manager = requireActivity().supportFragmentManager
                    val transferArgs = TransferArguments.create(null, receiverCard, cardBrand)
                    AmountFormatter.openFragment(manager, transferArgs, true, true)
                }
            }
        }
    }

    /**
     * Prefills the dialog with the custom name, then the recipient name, then "". RenameCallback
     * receives the result and sends it to viewModel.
     */
    override fun onCardRenameClicked(card: P2PHistory) {
        val request =
            RenameCardDialog.RenameDialogType.RENAME_CARD
        val value = card.renameCard
        val renameCard =
            value ?: (card.recipientCardName ?: "")
        val callback = RenameCallback(card, this)

        RenameCardDialog(request, renameCard, callback)
            .show(childFragmentManager, "renameDialog")
    }

    /**
     * Turns the picked card into a Card model; amount.value is divided by 100, so 150000 becomes
     * 1500.0, and the inactive state is passed inverted.
     */
    override fun onCardSelected(card: AbstractCard) {
        val senderCard =
            Card(
                card.id,
                card.token,
                null,
                card.name,
                card.maskedPan,
                null,
                null,
                null,
                card.amount.value / 100.0,
                null,
                null,
                card.cardNumber,
                card.holderName,
                null,
                card.expiryDate.toString(),
                !card.isActive,
                null,
                false,
                card.alias,
                null,
                null,
                null,
                null,
                (card as? AnorAbstractCard)?.isVirtual ?: false,
                null,
                null,
                card.amount.currency.name,
                card.amount.currency.code,
                null,
                null,
                null,
                null,
                null,
                null,
            )

        // The card stored in the arguments goes first and the picked card second, unlike
        // onCardCopied, where the sender goes first and the history recipient second.
        val transferArgs =
            TransferArguments.create(
                arguments?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelable("uz.gallenex.retail.ui.main.fragments.p2p.select.card", Parcelable::class.java)
                    } else {
                        it.getParcelable<Parcelable>("uz.gallenex.retail.ui.main.fragments.p2p.select.card")
                    }
                },
                senderCard,
                cardBrand,
            )
        AmountFormatter.openFragment(requireActivity().supportFragmentManager, transferArgs, true, true)
    }

    /**
     * Wallet picks skip TransferArguments and build the arguments bundle for TransferP2PFragment
     * directly; the amount is divided by 100 as for cards.
     */
    override fun onWalletSelected(wallet: AbstractWallet) {
        val walletModel =
            Wallet(
                wallet.id,
                wallet.number,
                wallet.type,
                wallet.account,
                wallet.amount.currency.name,
                null,
                wallet.name,
                null,
                null,
                wallet.amount.value / 100.0,
                null,
                null,
                null,
            )
        val walletArg =
            TransferP2PContract.Argument.WalletArgument(
                walletModel,
                0L,
            )
        val senderCard =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("uz.gallenex.retail.ui.main.fragments.p2p.select.card", Parcelable::class.java)
                } else {
                    it.getParcelable<Parcelable>("uz.gallenex.retail.ui.main.fragments.p2p.select.card")
                }
            }
        val cardBrand = this.cardBrand
        val transferFragment = TransferP2PFragment()
        // The receiver currency is Currency.fromName of the wallet's currency name, or null when
        // there is none; cardBrand is stored under "arg_sender_card".
        val args =
            bundleOf(
                "uz.gallenex.retail.ui.main.fragments.p2p.sub.sender" to senderCard,
                "uz.gallenex.retail.ui.main.fragments.p2p.sub" to walletArg,
                "p2p.receiver.card.currency.key" to walletModel.currency?.let { Currency.fromName(it) },
                "arg_sender_card" to cardBrand,
                "screen_from" to "p2p",
            )
        transferFragment.arguments = args
        AmountFormatter.openFragment(requireActivity().supportFragmentManager, transferFragment, true, true)
    }

    /**
     * Runs before the view exists, so viewModel is ready when setupViews attaches its observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 30 and later, window fitting is delegated to WindowUtils; older versions get the
        // resize soft-input mode.
        if (Build.VERSION.SDK_INT >= 30) {
            activity?.window?.let { window ->
                WindowUtils.fitSystemWindows(window)
            }
        } else {
            // SOFT_INPUT_ADJUST_RESIZE
            activity?.window?.setSoftInputMode(0x10)
        }
        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        viewModel = ViewModelProvider(this)[CardToCardViewModel::class.java]
    }

    /**
     * Logs the view event on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()

        navigator.logEvent(CardToCardViewEvent(screenFrom, cardBrand))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Fetched from AppContainer on each access; nothing is cached in the companion.
         */
        val navigator: AnalyticsManager
            get() = AppContainer.component.getAnalyticsManager()

        /**
         * Needs no fragment instance; both the number field and the flag route of onCardCopied use
         * it.
         */
        fun dispatchCardNumberEvent(cardNumber: String) {
            // The number opens the card-to-card form for it (the number is the card's token, as a recent card's), as command type 3 on the session's router.
            val command = FragmentScreen.create(Creator<FragmentFactory, Fragment> { P2PTransferHelper.createTransferFragmentWithHolder(cardNumber, "", cardNumber, "") }, 3)
            AppContainer.component.getSessionStore().navigateToCommand(command)
        }
    }
}
