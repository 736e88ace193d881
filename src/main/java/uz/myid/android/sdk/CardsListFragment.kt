/*
 * Shows the user's cards and wallets in a grid or a linear layout and turns taps, drags and swaps
 * from the adapters into events on the shared view model or into a transfer screen. onViewCreated
 * binds the layout, reads the saved layout choice, attaches the matching adapters and observers,
 * and wires the buttons to settings, sync and banner events. Each gesture callback first stores
 * the source selection on the view model and then calls openTransferFlow. openTransferFlow works
 * out the currency of both sides and picks the P2P, exchange, cross-conversion or new transfers
 * screen. RefreshCallback runs only after the sync confirmation dialog is accepted, and then
 * restarts card, wallet and transport loading.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import java.io.Serializable
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType
import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PContract
import uz.anormobile.retail.R

class CardsListFragment : BaseFragment(R.layout.fragment_cards_list), CardActionsHost.CardActionsListener,
    WalletListAdapter.WalletActionListener, CardsListAdapter.Listener, CardActionsListener {

    /**
     * Scoped to the activity, so the selections and events written here are seen by every other
     * screen that uses the same activity view model.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Bound into the layout; it starts true and is overwritten from the saved preference in
     * onViewCreated before any adapter is attached.
     */
    val isGrid = ObservableBoolean(true)
    val isEmpty = ObservableBoolean(true)
    val isRefreshing = ObservableBoolean(true)

    /**
     * Each adapter is built on first access and then kept, so switching layouts reuses the same
     * instance instead of creating a new one.
     */
    val linearCardsAdapter by lazy { CardActionsHost(this) }
    val gridCardsAdapter by lazy { RecyclerCardAdapter(this) }
    val gridWalletsAdapter by lazy { WalletAdapter(this) }
    val linearWalletsAdapter by lazy { WalletListAdapter(this) }

    /**
     * Read by index in onWalletSelected and onWalletMoved; an index past the end gives null, and
     * openTransferFlow then returns without opening anything.
     */
    val cards = ArrayList<Card>()

    /**
     * The flag picks the adapter's mode: true for the grid instance, false for the linear one.
     */
    val gridCardsListAdapter by lazy { CardsListAdapter(true, this) }
    val linearCardsListAdapter by lazy { CardsListAdapter(false, this) }
    /**
     * Must be assigned before a gesture reaches the mapping paths of openTransferFlow (unknown
     * currency, cross conversion and P2P); reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var oldCardMapper: CardWalletMapper

    // The names that the cards handler (CardsListConsumer) reads: the flag that is set while cards
    // exist, the adapters of the layout in use and the view model that maps the cards.
    val isEmptyState get() = isEmpty
    /**
     * lazyOf wraps an instance that already exists, and the getter checks isGrid on every read, so
     * the caller always gets the adapter of the current layout; the read also forces that lazy
     * adapter to be built.
     */
    val cardAdapter: Lazy<ListAdapter<Card, *>>
        get() = lazyOf(if (isGrid.get()) gridCardsListAdapter else linearCardsListAdapter)
    val actionsHost: Lazy<ListAdapter<Card, *>>
        get() = lazyOf(if (isGrid.get()) gridCardsAdapter else linearCardsAdapter)
    val cardsViewModel get() = mainViewModel

    /**
     * Check changes on wallets are ignored here.
     */
    override fun onWalletCheckChanged(wallet: Wallet, checked: Boolean) = Unit

    /**
     * The index points into cards. The selection is stored even when the index is out of range, so
     * with 2 cards an index of 3 sets fromSelection to null and opens nothing.
     */
    override fun onWalletSelected(index: Int, toWallet: Wallet) {

        mainViewModel.isFromCardFlow = true
        mainViewModel.fromSelection.value = cards.getOrNull(index)

        openTransferFlow(cards.getOrNull(index), toWallet)
    }

    /**
     * isFromCardFlow is false whenever a wallet is the source and true whenever a card is; the
     * card callbacks below set it the same way.
     */
    override fun onWalletsSwapped(fromWallet: Wallet, toWallet: Wallet) {
        Logger.logVerbose("from: $fromWallet, to: $toWallet")

        mainViewModel.isFromCardFlow = false
        mainViewModel.fromWalletSelection.value = fromWallet

        openTransferFlow(fromWallet, toWallet)
    }

    /**
     * The wallet is the source and the index picks the destination card from cards.
     */
    override fun onWalletMoved(index: Int, fromWallet: Wallet) {
        Logger.logVerbose("from: $fromWallet, to: $index")

        mainViewModel.isFromCardFlow = false
        mainViewModel.fromWalletSelection.value = fromWallet

        openTransferFlow(fromWallet, cards.getOrNull(index))
    }

    /**
     * The index points into walletsData, not cards. A list index past the end gives a null wallet
     * and opens nothing.
     */
    override fun onCardMoved(index: Int, toCard: Card) {
        val list = mainViewModel.walletsData.value
        if (list != null) {
            val wallet = list.getOrNull(index)
            if (wallet != null) {
                mainViewModel.isFromCardFlow = false
                if (mainViewModel.walletsData.value != null) {
                    mainViewModel.fromWalletSelection.value = wallet
                }
                // The wallet is already stored as fromWalletSelection when a wallet without a
                // currency returns here, so the selection can name a wallet for which no transfer
                // was opened.
                if (wallet.currency == null)
                    return

                openTransferFlow(wallet, toCard)
            }
        }
    }

    /**
     * Only publishes the wallet; whatever observes walletClickEvent decides what the tap does.
     */
    override fun onWalletClicked(wallet: Wallet) {
        mainViewModel.walletClickEvent.value = wallet
    }

    /**
     * Gives every one of the three recyclers its own two-column GridLayoutManager, because a
     * LayoutManager may be attached to only one RecyclerView at a time.
     */
    fun setupGridAdapters(binding: CardsBinding) {
        val cardsRetractableListLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.cardsPager.layoutManager = cardsRetractableListLayoutManager
        binding.cardsPager.adapter = gridCardsAdapter

        val walletsRetractableListLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.walletsPager.layoutManager = walletsRetractableListLayoutManager
        binding.walletsPager.adapter = gridWalletsAdapter

        val gridCardsLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.cardsList.layoutManager = gridCardsLayoutManager
        binding.cardsList.adapter = gridCardsListAdapter

    }

    /**
     * The linear counterpart of setupGridAdapters; both must set the same three views so that the
     * layout in use is always complete.
     */
    fun setupLinearAdapters(binding: CardsBinding) {
        val cardsLayoutManager = LinearLayoutManager(requireContext())
        binding.cardsPager.layoutManager = cardsLayoutManager
        binding.cardsPager.adapter = linearCardsAdapter

        val walletLayoutManager = LinearLayoutManager(requireContext())
        binding.walletsPager.layoutManager = walletLayoutManager
        binding.walletsPager.adapter = linearWalletsAdapter

        val cardsRetractableListLayoutManager = LinearLayoutManager(requireContext())
        binding.cardsList.layoutManager = cardsRetractableListLayoutManager
        binding.cardsList.adapter = linearCardsListAdapter

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = CardsBinding.bind(view)

        binding.model = mainViewModel
        binding.isLoading = isGrid
        binding.isEmpty = isEmpty
        binding.isRefreshing = isRefreshing

        // With no saved value the grid layout is used.
        val grid = mainViewModel.sharedPreferences.getBoolean("pref_card_grid", true)
        isGrid.set(grid)

        if (grid) {
            setupGridAdapters(binding)
        } else {
            setupLinearAdapters(binding)
        }

        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again when it is recreated.
        mainViewModel.cardsData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(CardsListConsumer(binding, this))
        )
        mainViewModel.walletsData.observe(viewLifecycleOwner, FunctionObserverAdapter(WalletsConsumer(this)))
        mainViewModel.refreshState.observe(viewLifecycleOwner, FunctionObserverAdapter(RefreshResetLambda(binding)))

        // Both settings buttons send the same event; simpleButtonIc gets a new listener further
        // down.
        binding.fragmentCardsSettingsButton.setOnClickListener {
            mainViewModel.openSettingsEvent.value = Unit
        }

        binding.simpleButtonIc.setOnClickListener {
            mainViewModel.openSettingsEvent.value = Unit
        }

        // Each of the three refresh entry points only shows the confirmation dialog; syncing
        // starts in RefreshCallback.onConfirm.
        binding.simpleRefreshButton.setOnClickListener {
            DialogUtils.result(
                requireContext(),
                getString(R.string.dialog_synchronization),
                RefreshCallback(binding, this)
            )
        }

        binding.refreshButton.setOnClickListener {
            DialogUtils.result(
                requireContext(),
                getString(R.string.dialog_synchronization),
                RefreshCallback(binding, this)
            )
        }

        binding.bannerClose.setOnClickListener {
            mainViewModel.closeBannerEvent.value = Unit
        }

        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once, so only the dialog and the rotating button
            // show progress.
            binding.swipeRefresh.isRefreshing = false
            DialogUtils.result(
                requireContext(),
                getString(R.string.dialog_synchronization),
                RefreshCallback(binding, this)
            )
        }

        // Transports are loaded again each time the view is created, not only after a refresh.
        mainViewModel.loadTransportList()

        // setOnClickListener replaces the earlier settings listener, so this one is what runs for
        // simpleButtonIc. It clears transportSelectEvent and only acts when the parent is a
        // CardsFragment; otherwise the tap does nothing.
        binding.simpleButtonIc.setOnClickListener {
            val parent = parentFragment as? CardsFragment
            parent?.let {
                it.viewModel.transportSelectEvent.value = null
                it.binding.cardsPager.setCurrentItem(4, true)
            }
        }

        binding.emptyState.addCard.setOnClickListener {
            mainViewModel.cardsSyncEvent.value = Unit
        }

        binding.emptyState.unblockCard.setOnClickListener {
            val transportFragment = CardUnblockFragment()
            UiUtils.openFragment(requireActivity().supportFragmentManager, transportFragment, true, true)
        }

        // Replaces the layout manager that setupGridAdapters or setupLinearAdapters already gave
        // cardsList with a new one of the same kind and the same adapter.
        if (isGrid.get()) {
            binding.cardsList.apply {
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = gridCardsListAdapter
            }
        } else {
            binding.cardsList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = linearCardsListAdapter
            }
        }

        mainViewModel.bannerState.observe(viewLifecycleOwner, FunctionObserverAdapter(BannerVisibilityHandler(binding)))
        mainViewModel.footerState.observe(viewLifecycleOwner, FunctionObserverAdapter(FooterHandler(binding, this)))
    }

    /**
     * Returns without opening anything if either side is null or is a blocked card. The currency
     * of a card comes from Currency.fromCode and that of a wallet from Currency.fromValue; a
     * missing value or a side that is neither type gives UNKNOWN. The pair then picks the screen:
     * UZS to USD opens the exchange, USD to EUR opens cross conversion, and USD to USD or UZS to
     * UZS opens P2P.
     */
    fun openTransferFlow(from: Serializable?, to: Serializable?) {

        if (from == null || to == null)
            return

        // as? gives null for a wallet, so the blocked checks apply only to cards and the wallet
        // branches below handle the other case.
        val fromCard = from as? Card
        if (fromCard?.isBlocked == true)
            return

        val toCard = to as? Card
        if (toCard?.isBlocked == true)
            return

        var fromCurrency = Currency.UNKNOWN
        var toCurrency = Currency.UNKNOWN

        if (fromCard != null) {
            Logger.logVerbose("from: ${fromCard.maskedPan} -> ${fromCard.currencyCode}")
            fromCurrency = Currency.fromCode(
                fromCard.currencyCode ?: Currency.UNKNOWN.code
            )
        } else {
            val fromWallet = from as? Wallet
            if (fromWallet != null) {
                Logger.logVerbose("from: ${fromWallet.account} -> ${fromWallet.currency}")
                fromCurrency = Currency.fromValue(fromWallet.currency ?: "UNKNOWN")
            }
        }

        if (toCard != null) {
            Logger.logVerbose("to: ${toCard.maskedPan} -> ${toCard.currencyCode}")
            toCurrency =
                Currency.fromCode(
                    toCard.currencyCode ?: Currency.UNKNOWN.code
                )
        } else {
            val toWallet = to as? Wallet
            if (toWallet != null) {
                Logger.logVerbose("to: ${toWallet.account} -> ${toWallet.currency}")
                toCurrency = Currency.fromValue(toWallet.currency ?: "UNKNOWN")
            }
        }

        // If either currency is unknown, the legacy P2P screen opens instead. If the mapper
        // returns null for the sender, nothing opens.
        if (fromCurrency == Currency.UNKNOWN || toCurrency == Currency.UNKNOWN) {
            Logger.logVerbose("Unknown cards")

            val sender = oldCardMapper.mapCardOrWallet(from)

            sender?.let {

                val newTo = if (to is Card) to else null
                val newToWallet = if (to is Wallet) to else null

                // The destination becomes a card or a wallet argument with an amount of 0; if to
                // is neither type, the argument is null and is still put in the bundle.
                val argument = if (newTo != null)
                    TransferP2PContract.Argument.CardArgument(newTo, 0L)
                else if (newToWallet != null)
                    TransferP2PContract.Argument.WalletArgument(newToWallet, 0L)
                else
                    null

                val fragment = TransferCardToCardFragment()
                val bundle = bundleOf("uz.gallenex.retail.ui.main.fragments.p2p.sub" to argument)
                bundle.putParcelable("uz.gallenex.retail.ui.main.fragments.p2p.sub.sender", sender)
                fragment.arguments = bundle

                UiUtils.openFragment(requireActivity().supportFragmentManager, fragment, true, true)
            }

            return
        }

        Logger.logVerbose("currency from: $fromCurrency, currency to: $toCurrency")

        // Only true when the two currencies differ and neither is UZS; both sides in UZS fall
        // through to P2P.
        val isCrossConversion =
            fromCurrency != toCurrency && fromCurrency != Currency.UZS && toCurrency != Currency.UZS

        // Exactly one side in UZS goes through the exchange screen
        if ((fromCurrency == Currency.UZS && toCurrency != Currency.UZS) ||
            (fromCurrency != Currency.UZS && toCurrency == Currency.UZS)
        ) {
            Logger.logVerbose("To Exchange master")

            // The analytics calls run before the screen is opened; the exchange screen takes the
            // raw card or wallet objects, with no mapper.
            Analytics.trackSection(NavigationSection.CARDS)
            AppContainer.instance.analytics.track(
                ExchangeScreenEvent(12, EventType.CARDS_NEXT_EXCHANGE.value, "Cards", null, false)
            )

            UiUtils.openFragment(
                requireActivity().supportFragmentManager,
                MasterExchangeFragment.newInstance(from, to),
                true,
                true
            )
        } else if (isCrossConversion) {
            Logger.logVerbose("To Cross conversion")

            // Either mapped value may be null and is put into the bundle as it is.
            val fromParcelable = oldCardMapper.mapCardOrWallet(from)
            val toParcelable = oldCardMapper.mapCardOrWallet(to)

            val fragment = CrossConversionFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                "uz.gallenex.retail.ui.main.fragments.crossconversion.from_Parcelable",
                fromParcelable
            )
            bundle.putParcelable(
                "uz.gallenex.retail.ui.main.fragments.crossconversion.to_Parcelable",
                toParcelable
            )
            fragment.arguments = bundle

            UiUtils.openFragment(requireActivity().supportFragmentManager, fragment, true, true)

        } else {
            Logger.logVerbose("To P2P")

            // The feature flag chooses between the new transfers flow and the legacy P2P screen.
            val isWalletBinderEnabled = AppContainer.instance.featureFlags
                .get(WalletCardBinder.anorWalletBinder).value

            if (isWalletBinderEnabled) {
                val fm = requireActivity().supportFragmentManager
                val cardMapper = oldCardMapper
                // The launcher is built with M2M, and every argument below also passes M2M.
                val launcher = TransfersLauncher(
                    fm = fm,
                    cardMapper = cardMapper,
                    sessionStore = AppContainer.instance.sessionStore,
                    initialType = TransfersType.M2M
                )

                // Cards are mapped with mapCard and turned into parcelables through
                // CardParcelableVisitor, while wallets use mapWallet and transform. If no branch
                // matches, nothing is launched.
                when {
                    (fromCard != null && toCard != null) -> {
                        val fromModel = cardMapper.mapCard(fromCard)
                        val toModel = cardMapper.mapCard(toCard)
                        val fromParcelable = fromModel.accept(CardParcelableVisitor, Unit)
                        val toParcelable = toModel.accept(CardParcelableVisitor, Unit)

                        launcher.launch(
                            TransfersFlowArg(
                                TransfersType.M2M,
                                fromParcelable,
                                toParcelable,
                                null,
                                TransferEntryPoint.Cards
                            )
                        )
                    }

                    (fromCard != null && (to is Wallet)) -> {
                        val fromModel = cardMapper.mapCard(fromCard)
                        val toModel = cardMapper.mapWallet(to)
                        val fromParcelable = fromModel.accept(CardParcelableVisitor, Unit)
                        val toParcelable = toModel.transform(Analytics, Unit)

                        launcher.launch(
                            TransfersFlowArg(
                                TransfersType.M2M,
                                fromParcelable,
                                toParcelable,
                                null,
                                TransferEntryPoint.Cards
                            )
                        )
                    }

                    ((from is Wallet) && toCard != null) -> {
                        val fromModel = cardMapper.mapWallet(from)
                        val toModel = cardMapper.mapCard(toCard)
                        val fromParcelable = fromModel.transform(Analytics, Unit)
                        val toParcelable = toModel.accept(CardParcelableVisitor, Unit)

                        launcher.launch(
                            TransfersFlowArg(
                                TransfersType.M2M,
                                fromParcelable,
                                toParcelable,
                                null,
                                TransferEntryPoint.Cards
                            )
                        )
                    }

                    ((from is Wallet) && (to is Wallet)) -> {
                        val fromModel = cardMapper.mapWallet(from)
                        val toModel = cardMapper.mapWallet(to)
                        val fromParcelable = fromModel.transform(Analytics, Unit)
                        val toParcelable = toModel.transform(Analytics, Unit)

                        launcher.launch(
                            TransfersFlowArg(
                                TransfersType.M2M,
                                fromParcelable,
                                toParcelable,
                                null,
                                TransferEntryPoint.Cards
                            )
                        )
                    }
                }
            } else {
                // The same legacy path as for unknown currencies: nothing opens when the sender
                // cannot be mapped.
                val sender = oldCardMapper.mapCardOrWallet(from)

                if (sender != null) {
                    val newTo = if (to is Card) to else null
                    val newToWallet = if (to is Wallet) to else null

                    val argument = if (newTo != null)
                        TransferP2PContract.Argument.CardArgument(newTo, 0L)
                    else if (newToWallet != null)
                        TransferP2PContract.Argument.WalletArgument(newToWallet, 0L)
                    else
                        null

                    val fragment = TransferCardToCardFragment()
                    val bundle = bundleOf("uz.gallenex.retail.ui.main.fragments.p2p.sub" to argument)
                    bundle.putParcelable("uz.gallenex.retail.ui.main.fragments.p2p.sub.sender", sender)
                    fragment.arguments = bundle

                    UiUtils.openFragment(requireActivity().supportFragmentManager, fragment, true, true)
                }
            }
        }
    }

    override fun onCardSelected(index: Int, fromCard: Card) {
        // The card is stored as the source before the wallet index is checked, so the selection
        // changes even when no transfer opens.
        mainViewModel.isFromCardFlow = true
        mainViewModel.fromSelection.value = fromCard

        // walletsData is read twice. The second read assumes the value is still non-null; an index
        // past the end gives a null wallet and opens nothing.
        if (mainViewModel.walletsData.value != null) {
            openTransferFlow(fromCard, mainViewModel.walletsData.value!!.getOrNull(index))
        }
    }

    /**
     * Does nothing when the parent is not a CardsFragment; otherwise it publishes the transport
     * and scrolls the parent's pager to item 4.
     */
    override fun onTransportSelected(atto: AbstractTransport) {
        (parentFragment as? CardsFragment)?.let {
            it.viewModel.transportSelectEvent.value = atto
            it.binding.cardsPager.setCurrentItem(4, true)
        }
    }

    /**
     * Both sides are cards, so the source is stored as a card selection.
     */
    override fun onCardsSwapped(fromCard: Card, toCard: Card) {
        mainViewModel.isFromCardFlow = true
        mainViewModel.fromSelection.value = fromCard

        openTransferFlow(fromCard, toCard)
    }

    override fun onCardOptionsRequested(card: Card) {
        // A card with no name is tracked with an empty name.
        AppContainer.instance.analytics.track(CardOptionEvent(card.name.orEmpty()))

        // A card whose bin passes isSpecialFullNumber is opened like a tap; any other card shows
        // its options.
        if (PanUtils.isSpecialFullNumber(card.bin)) {
            mainViewModel.cardClickEvent.value = card
        } else {
            mainViewModel.cardOptionsEvent.value = card
        }
    }

    /**
     * Toggles from the adapters are ignored.
     */
    override fun onCardToggled(card: Card, checked: Boolean) = Unit

    // The grid's cards (RecyclerCardAdapter): a tap opens the card, a card dropped on another one
    // transfers between the two, as in the linear list.
    override fun onItemClick(card: Card) {
        mainViewModel.cardClickEvent.value = card
    }

    /**
     * A drop on a card of the grid goes through the same path as a swap in the linear list.
     */
    override fun onCardMoved(fromCard: Card, toCard: Card) = onCardsSwapped(fromCard, toCard)

    /** A tap on a card of the linear list opens it too. */
    override fun onCardChosen(card: Card) = onItemClick(card)
    override fun onCardClick(card: Card) = onItemClick(card)

    /** The move above has already opened the transfer. */
    override fun onCardDropped(position: Int, card: Card) = Unit

    /** The grid's rows are not swiped. */
    override fun onCardSwiped(direction: Int, card: Card) = Unit

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the binding and the fragment for as long as the dialog keeps this listener; only
     * onConfirm acts.
     */
    class RefreshCallback(
        val binding: CardsBinding,
        val fragment: CardsListFragment,
    ) :
        ConfirmDialog.Listener {
        override fun onConfirm() {
            // Spins the refresh button around a point at 60% of its width and 50% of its height,
            // 600 ms per turn, slowing toward the end of each turn and repeating without end; this
            // class never stops it.
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                repeatCount = Animation.INFINITE
                duration = 600L
                interpolator = DecelerateInterpolator()
            }

            binding.simpleRefreshButton.startAnimation(rotateAnimation)

            // Cards, wallets and transports are requested in that order before refreshStatus is
            // set; postValue works from any thread and delivers the value on the main thread.
            fragment.mainViewModel.syncCards()
            fragment.mainViewModel.syncWallets()
            fragment.mainViewModel.loadTransportList()
            fragment.mainViewModel.refreshStatus.postValue(true)
        }

        /**
         * A cancelled dialog starts nothing and leaves the button still.
         */
        override fun onCancel() = Unit
    }
}
