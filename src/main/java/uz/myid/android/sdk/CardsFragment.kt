/*
 * Drives the cards screen: a five-page pager of card, wallet, installment and ATTO pages, plus
 * shared buttons whose visibility follows the current page. The activity-scoped MainViewModel
 * feeds it through observers registered in onViewCreated and onResume. Each new card list rebuilds
 * the pager, and each selected card switches five tab flags that are bound into the layout. Block,
 * PIN and delete requests from the buttons, the settings sheet and the installment page all go
 * through onOptionSelected. That method records selectedCard first, so onPinEntered later uses
 * that card's token. onPause clears the shared selection values and removes most observers.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeCardPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki.RassrochkiViewModel
import uz.myid.android.sdk.CardSettingsBottomSheet.CardOption
import uz.myid.android.sdk.AppContainer as App
import uz.myid.android.sdk.AppConstants as ClientInfo
import uz.myid.android.sdk.AmountFormatter.toWithdrawalArgs

/**
 * The settings sheet and the PIN dialog call back into this fragment through these two interfaces,
 * reaching onOptionSelected and onPinEntered.
 */
class CardsFragment : BaseFragment(R.layout.main_cards), CardSettingsBottomSheet.CardOptionListener,
    PinCodeDialog.Listener {
    lateinit var binding: MainCardsBinding

    /**
     * setupCards stores the pager position here before it swaps in a new adapter, then restores it
     * so the same page stays on screen.
     */
    private var currentPage = 0
    /**
     * Set to the card of the last chosen option; while it is null, block, PIN and delete act on
     * empty or default values.
     */
    var selectedCard: Card? = null

    val viewModel: MainViewModel by activityViewModels()
    private lateinit var rassrochkiViewModel: RassrochkiViewModel

    /** The activity's Hilt factory makes this page's view models (ScreenViewModelsCards). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** The action grids of pages 0 and 4 where a version draws them in this screen; this one's pages are fragments, so none is bound. */
    var quickOperationsBinding: ActionsGridBinding? = null
    var opiBinding: ActionsGridBinding? = null

    /**
     * Bound into the layout as firstTab to fifthTab. Every place in this class that writes these
     * flags sets one to true and the other four to false.
     */
    val showFirstTab = ObservableBoolean(true)
    val showSecondTab = ObservableBoolean(false)
    val showThirdTab = ObservableBoolean(false)
    val showFourthTab = ObservableBoolean(false)
    /**
     * Bound into the layout. setupCards sets it to true when any card was left out of the list
     * because of its BIN.
     */
    private val hasLimitedCards = ObservableBoolean(false)
    /**
     * Only setupCards writes it, and only to true, once any card remains after the BIN filter.
     */
    private val showLimitWarning = ObservableBoolean(false)
    val showFifthTab = ObservableBoolean(false)
    private val unblockButtonHighlightWhenTextChanged: ObservableBoolean =
        ObservableBoolean(false)

    private fun analytics() = App.get().analytics()

    /**
     * Builds one page fragment per position. setupCards makes a new adapter each time the card
     * list changes.
     */
    inner class CardsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        private val pageCount = 5
        override fun getCount(): Int {
            return pageCount
        }

        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return CardsListFragment()
                1 -> return CardDetailsFragment2()
                2 -> return WalletsBigFragment()
                // Page 3 reads the installment flag when the page is built. When the flag is on,
                // it is an installment flow whose primary, secondary and dismiss callbacks reach
                // onOptionSelected as set PIN, block and delete for selectedCard. When the flag is
                // off, it is a placeholder.
                3 -> return if (App.get().featureFlags().get(
                        FeatureFlagKeys.FEATURE_INSTALLMENT
                    ).enabled
                ) InstallmentFlowFragment.newInstance(
                    InstallmentFlowArgs(
                        applicationId = 3,
                        payload = InstallmentMainArgs(
                            isActive = true,
                            onPrimaryClick = {
                                onOptionSelected(
                                    CardSettingsBottomSheet.CardOption.OPTION_SET_PIN,
                                    selectedCard
                                )
                            },
                            onSecondaryClick = {
                                onOptionSelected(
                                    CardSettingsBottomSheet.CardOption.OPTION_BLOCK,
                                    selectedCard
                                )
                            },
                            onDismiss = {
                                onOptionSelected(
                                    CardSettingsBottomSheet.CardOption.OPTION_DELETE,
                                    selectedCard
                                )
                            }
                        )
                    )
                )
                else InstallmentPlaceholderFragment()
                4 -> return AttoControlFragment()
            }
            // Reached only for a position outside 0 to 4.
            return Fragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment but built with the activity's factory through the override
        // above. It is created here, before onViewCreated, so the unblock buttons and onPinEntered
        // can use it.
        rassrochkiViewModel = ViewModelProvider(this)[RassrochkiViewModel::class.java]
    }

    override fun onPause() {
        Logger.logVerbose("onPause")
        super.onPause()
        // Removing observers with this fragment as owner drops only those registered with that
        // owner, such as walletFilterLiveData's. Observers registered with viewLifecycleOwner stay
        // tied to the view's lifecycle.
        viewModel.cardCountLiveData.removeObservers(this)
        viewModel.cardCountLiveData.value = null

        // Clears the shared card and wallet selection, so the activity-scoped view model holds no
        // selection from this screen once it pauses.
        viewModel.walletSelectionLiveData.value = null
        viewModel.selectedCardLiveData.value = null

        viewModel.selectedCardLiveData.removeObservers(this)
        viewModel.walletSelectionLiveData.removeObservers(this)
        viewModel.cardsLiveData.removeObservers(this)
        viewModel.walletFilterLiveData.removeObservers(this)
        viewModel.installmentLiveData.removeObservers(this)
        viewModel.cardLimitLiveData.removeObservers(this)
        viewModel.activeCreditsLiveData.removeObservers(viewLifecycleOwner)

    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only the first.
        analytics().track(CardsScreenEvent())
        // Observed in onResume with the view owner and removed in onPause, so one observer is
        // active while resumed.
        viewModel.activeCreditsLiveData.observe(viewLifecycleOwner) { credits ->
            val latest = credits!!.firstOrNull()
            // The sheet shows only when the first credit in the list has finalStatus "SUCCESS",
            // isClientBlocked is true and the limited-withdrawal flag is on. An empty list or any
            // other status shows nothing, and the emitted list must not be null.
            if (latest != null && latest.finalStatus == "SUCCESS" && latest.isClientBlocked == true && App.get().featureFlags()
                    .get(WithdrawalFeatureKeys.FEATURE_WITHDRAWAL_LIMITED).enabled
            ) {
                // The sheet gets the credit converted by toWithdrawalArgs and is tagged with its
                // class name in the child fragment manager. After it is shown, withdrawalCredits
                // is set to an empty list.
                WithdrawalLimitedBottomSheetFragment.newInstance(latest.toWithdrawalArgs()).show(
                    childFragmentManager,
                    WithdrawalLimitedBottomSheetFragment::class.java.name
                )
                viewModel.withdrawalCredits.value = emptyList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MainCardsBinding.bind(view)

        binding.apply {
            // The layout binds to the same flag objects the fragment writes, so later set calls
            // update the tabs without touching the binding again.
            vm = viewModel
            firstTab = showFirstTab
            secondTab = showSecondTab
            thirdTab = showThirdTab
            fourthTab = showFourthTab
            // this@CardsFragment selects the fragment's flag, because inside apply the bare name
            // refers to the binding's property.
            hasLimitedCards = this@CardsFragment.hasLimitedCards
            fifthTab = showFifthTab
            // Acts on whatever card selectedCardLiveData holds at click time. On page 1, with a
            // card that has a token, setupTabs replaces this listener with one bound to that card.
            blockCard.setOnClickListener {
                onOptionSelected(
                    CardSettingsBottomSheet.CardOption.OPTION_BLOCK,
                    viewModel.selectedCardLiveData.value
                )
            }
            tabs.addOnPageChangeListener(PagerPageListener(this@CardsFragment))
            installmentBlockCard.setOnClickListener {
                onOptionSelected(
                    CardSettingsBottomSheet.CardOption.OPTION_BLOCK,
                    viewModel.selectedCardLiveData.value
                )
            }
            // Launches identification only when the activity implements IdentityHost; otherwise
            // the as? cast yields null and the click does nothing.
            limitWarning.setOnClickListener { (requireActivity() as? IdentityHost)?.launchIdentification(RemoteIdentificationFeatureParams(RemoteIdentificationEntryFlow.Undefined)) }
            setCardPin.setOnClickListener {
                onOptionSelected(
                    CardSettingsBottomSheet.CardOption.OPTION_SET_PIN,
                    viewModel.selectedCardLiveData.value
                )
            }
            permissionsBlock.setOnClickListener { startActivity(Intent(requireContext(), AgreementBankServicesActivity::class.java)) }
            // Does nothing when installments are disabled; otherwise jumps to page 3 and shows
            // only the fourth tab flag.
            rassrochbutton.setOnClickListener {
                if (!App.get().featureFlags().get(FeatureFlagKeys.FEATURE_INSTALLMENT).enabled) return@setOnClickListener
                tabs.currentItem = 3
                showThirdTab.set(false)
                showSecondTab.set(false)
                showFirstTab.set(false)
                showFourthTab.set(true)
                showFifthTab.set(false)
            }

        }

        // Needs a non-null value and a BaseActivity host. Each emission shows or hides that
        // activity's loading indicator.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { show ->
            if (show!!) (activity as BaseActivity?)!!.showLoading() else (activity as BaseActivity?)!!.hideLoading()
        }
        // A null count leaves the label empty; a count of 3 shows "3".
        viewModel.cardCountLiveData.observe(viewLifecycleOwner) { count ->
            binding.cardCount.text = count?.toString().orEmpty()
        }
        // A selected card switches the tab flags for the current page through setupTabs. No card
        // returns to the first tab and shows the installment layout only while the installment
        // flag is on.
        viewModel.selectedCardLiveData.observe(viewLifecycleOwner) { card ->
            if (card != null) setupTabs(card)
            else {
                showFirstTab.set(true)
                showSecondTab.set(false)
                showThirdTab.set(false)
                showFourthTab.set(false)
                showFifthTab.set(false)
                binding.installmentLayout.isVisible =
                    App.get().featureFlags().get(FeatureFlagKeys.FEATURE_INSTALLMENT).enabled
            }
        }
        // Shown only when the wallet selection is non-empty and the ATTO flag is on. This observer
        // and the walletFilterLiveData observer write the same visibility, so whichever fires last
        // decides it.
        viewModel.walletSelectionLiveData.observe(viewLifecycleOwner) { wallets ->
            binding.attoFragment.visibility =
                if (!wallets.isNullOrEmpty() && App.get().featureFlags().get(
                        FeatureFlagKeys.FEATURE_ATTO_OPERATIONS
                    ).enabled
                ) View.VISIBLE else View.GONE
        }
        viewModel.cardsLiveData.observe(viewLifecycleOwner) { cards ->
            setupCards(cards)
        }
        // Registered with the fragment rather than the view as owner, so onPause removes it. The
        // emitted value is ignored, and visibility follows whether walletsLiveData has data.
        viewModel.walletFilterLiveData.observe(this) { _ ->
            binding.attoFragment.visibility =
                if (viewModel.walletsLiveData.hasData() && App.get().featureFlags().get(
                        FeatureFlagKeys.FEATURE_ATTO_OPERATIONS
                    ).enabled
                ) View.VISIBLE else View.GONE
        }
        // A second observer of the same list. The cards container shows only for a non-empty list,
        // and the list must not be null.
        viewModel.cardsLiveData.observe(viewLifecycleOwner) { cards ->
            binding.cardsFragment.isVisible = cards!!.isNotEmpty()
        }
        // Needs a selected card with a token at click time. That token goes straight to
        // unblockization, with no confirmation.
        binding.btnUnblock.setOnClickListener {
            rassrochkiViewModel.unblockization(
                viewModel.selectedCardLiveData.value!!.token!!
            )
        }

        // Sends the same request as btnUnblock. On page 3, with a card that has a token, setupTabs
        // replaces this listener with a confirm dialog that calls setCardHidden instead.
        binding.btnInstallmentUnblock.setOnClickListener {
            rassrochkiViewModel.unblockization(
                viewModel.selectedCardLiveData.value!!.token!!
            )
        }

        // The list page's requests: a card's options open the settings sheet over this tab (which
        // gets the chosen option), the empty state's button opens card adding, and the banner's
        // close button hides the transport banner. Each request is taken once: it is cleared, so a
        // new view of this tab does not run it again.
        viewModel.cardOptionsEvent.observe(viewLifecycleOwner) { card ->
            if (card == null) return@observe
            viewModel.cardOptionsEvent.value = null
            // The sheet gets the card, its token, the "Cards" flow, hidden info, and an isTria
            // flag that PanUtils.isPrefix98606004 computes from the card's BIN.
            CardSettingsBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("card", card)
                    putBoolean("isTria", PanUtils.isPrefix98606004(card.bin))
                    putString("cardToken", card.token)
                    putString("flow", "Cards")
                    putBoolean("isInfoVisible", false)
                }
            }.show(childFragmentManager, "card_settings")
        }
        viewModel.cardsSyncEvent.observe(viewLifecycleOwner) { request ->
            if (request == null) return@observe
            viewModel.cardsSyncEvent.value = null
            // Pushes AddCardFragment onto the activity's fragment manager rather than this
            // fragment's child manager.
            UiUtils.openFragment(requireActivity().supportFragmentManager, AddCardFragment(), true, true)
        }
        viewModel.closeBannerEvent.observe(viewLifecycleOwner) { request ->
            if (request == null) return@observe
            viewModel.closeBannerEvent.value = null
            // The banner is hidden through attoBannerVisibleLiveData, which this class only ever
            // sets to false.
            viewModel.attoBannerVisibleLiveData.value = false
        }

    }

    /**
     * Rebuilds the pager for a new card list while keeping the page the user was on.
     */
    private fun setupCards(cards: List<Card>) {
        currentPage = binding.tabs.currentItem

        val availableCards = ArrayList<Card>()
        // Example: BINs 98606066 and 40001234 leave one available card, so hasLimitedCards and
        // showLimitWarning both become true. If every card has one of the three listed BINs, the
        // available list is empty and showLimitWarning keeps its earlier value.
        for (card in cards) {
            // Cards with these BINs only raise the limited-cards flag and are left out of the list
            if (card.bin in listOf("98606066", "98606003", "98606068")) {
                hasLimitedCards.set(true)
                continue
            }
            availableCards.add(card)
        }

        // showLimitWarning is never set back to false here.
        if (availableCards.isNotEmpty()) {
            showLimitWarning.set(true)
        }
        // Set after the loop from whether any card was left out, so a flag from an earlier list
        // does not linger.
        hasLimitedCards.set(availableCards.size < cards.size)

        // Hidden for non-clients. setupTabs shows it again on page 1 for a card whose status is
        // neither "115" nor "118".
        if (viewModel.userRoleLiveData.value == ClientInfo.ClientRole.ROLE_NOT_CLIENT) {
            binding.setCardPin.visibility = View.GONE
        }

        // A new adapter is built for every list. An offscreenPageLimit of 5 covers more than the
        // four other pages, so no page is dropped for distance.
        val pagerAdapter = CardsPagerAdapter(childFragmentManager)
        binding.tabs.apply {
            offscreenPageLimit = 5
            adapter = pagerAdapter
            // Only position 0 resets the tab flags here. On other pages the flags keep their
            // values until setupTabs runs for a selected card.
            if (currentPage == 0) {
                showFirstTab.set(true)
                showSecondTab.set(false)
                showThirdTab.set(false)
                showFourthTab.set(false)
                showFifthTab.set(false)
            }
            currentItem = currentPage
        }
    }


    /**
     * Uses the pager's live position.
     */
    private fun setupTabs(card: Card) {
        // The branch is chosen by the pager position at the moment the selected card changes. A
        // position outside 0 to 4 changes nothing.
        val order = binding.tabs.currentItem
        when (order) {
            0 -> {
                showFirstTab.set(true)
                showSecondTab.set(false)
                showThirdTab.set(false)
                showFourthTab.set(false)
                showFifthTab.set(false)
                binding.setCardPin.isVisible = false
                binding.rassrochbutton.isVisible = false
            }

            1 -> {
                // Tracked each time a card is selected while page 1 is current.
                analytics().track(CardBinding1Event())
                showSecondTab.set(true)
                showFirstTab.set(false)
                showThirdTab.set(false)
                // Example: status "115" or "118" hides the set PIN button, and any other status
                // shows it, overriding the non-client hiding done in setupCards.
                binding.setCardPin.isVisible =
                    card.statusCode != "115" && card.statusCode != "118"
                showFourthTab.set(false)
                showFifthTab.set(false)
                binding.rassrochbutton.isVisible = card.isInstallmentAvailable
                // With a token, the block button gets a listener bound to this card. Without one,
                // the button is hidden, and nothing in this class shows it again.
                card.token?.let { token -> binding.blockCard.setOnClickListener {
                        val isBlocked = card.isBlocked
                        // Uses isBlocked as it was when setupTabs ran. false asks to block and
                        // confirms with setCardHidden(token, true); true asks to unblock and
                        // passes false.
                        val messageRes = if (!isBlocked) {
                            R.string.confirmToBlockCard
                        } else {
                            R.string.confirmToUnblockCard
                        }

                        ConfirmDialog(
                            title = getString(messageRes),
                            subtitle = "",
                            listener = object : ConfirmDialog.Listener {
                                override fun onConfirm() {
                                    viewModel.setCardHidden(
                                        token,
                                        !card.isBlocked
                                    )
                                }

                                override fun onCancel() {}
                            }
                        ).show(childFragmentManager, "yesNo")
                    }
                } ?: kotlin.run {
                    binding.blockCard.visibility = View.GONE
                }
            }

            2 -> {
                showThirdTab.set(true)
                showFirstTab.set(false)
                showSecondTab.set(false)
                binding.setCardPin.isVisible = false
                showFourthTab.set(false)
                showFifthTab.set(false)
                binding.rassrochbutton.isVisible = false
            }

            3 -> {
                showFourthTab.set(true)
                showSecondTab.set(false)
                binding.setCardPin.isVisible = false
                showFirstTab.set(false)
                showThirdTab.set(false)
                showFifthTab.set(false)
                binding.rassrochbutton.isVisible = false
                // Without a token, the listener from onViewCreated stays, and the button sends
                // unblockization directly.
                card.token?.let { token ->
                    binding.btnInstallmentUnblock.setOnClickListener {
                        ConfirmDialog(
                            title = getString(R.string.ACB),
                            subtitle = "",
                            listener = object : ConfirmDialog.Listener {
                                // Confirming flips isBlocked through setCardHidden, the same call
                                // page 1's block button makes.
                                override fun onConfirm() {
                                    viewModel.setCardHidden(
                                        token,
                                        !card.isBlocked
                                    )
                                }
                                override fun onCancel() {}
                            }
                        ).show(childFragmentManager, "yesNo")
                    }
                }
            }

            // Unlike the other branches, page 4 leaves rassrochbutton's visibility as the previous
            // page set it.
            4 -> {
                showFifthTab.set(true)
                showSecondTab.set(false)
                showFirstTab.set(false)
                showThirdTab.set(false)
                showFourthTab.set(false)
                binding.setCardPin.isVisible = false
            }
        }
    }

    /**
     * Uses the card that onOptionSelected recorded before the PIN dialog opened. With no card, an
     * empty token is sent.
     */
    override fun onPinEntered(pin: String) {
        rassrochkiViewModel.changeCardPin(
            ChangeCardPinRequest(selectedCard?.token ?: "", pin)
        )
    }

    /**
     * Records the card first, so the PIN callback and later confirms can read it. Block asks for
     * confirmation, set PIN opens the dialog, delete runs at once, and any other option does
     * nothing.
     */
    override fun onOptionSelected(cardOption: CardOption, card: Card?) {
        selectedCard = card
        when (cardOption) {
            CardOption.OPTION_BLOCK -> {
                // Example: a card with isBlocked false shows the block prompt and confirms with
                // hidden true. A blocked card shows the unblock prompt and passes false. With no
                // card, the unblock prompt shows and confirming makes no call.
                val isUnblocked = selectedCard?.isBlocked == false
                val messageRes = if (isUnblocked) {
                    R.string.confirmToBlockCard
                } else {
                    R.string.confirmToUnblockCard
                }

                ConfirmDialog(
                    title = getString(messageRes),
                    subtitle = "",
                    listener = object : ConfirmDialog.Listener {
                        override fun onConfirm() {
                            // Without a chosen card's token there is nothing to block.
                            viewModel.setCardHidden(
                                card?.token ?: return,
                                selectedCard?.isBlocked != true
                            )
                        }

                        override fun onCancel() {}
                    }
                ).show(childFragmentManager, "yesNo")
            }

            CardOption.OPTION_SET_PIN -> {
                // The dialog's flag is true unless the card's status is "125", and is also true
                // when no card is selected. The dialog is shown on the activity's fragment manager
                // with this fragment as listener.
                PinCodeDialog(selectedCard?.statusCode != "125", this).show(
                    requireActivity().supportFragmentManager,
                    "cardPin"
                )
            }

            CardOption.OPTION_DELETE -> {
                // Deletes without confirmation. With no card, an empty token is passed.
                viewModel.deleteCard(selectedCard?.token ?: "")
            }

            else -> {}
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
