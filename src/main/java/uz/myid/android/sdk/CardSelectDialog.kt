/*
 * Shows a bottom sheet where the user picks a card or a wallet, then hands the pick back as a
 * fragment result under "request.balance.holder" and closes. Factory.show registers the result
 * listener for that key, packs the type, filters and source screen into arguments, and shows the
 * dialog. onViewCreated reads those arguments, builds a pager over cards and wallets with cashback
 * wallets filtered out, and shows currency tabs only for Type.ALL. The selection callbacks write
 * the chosen item under a card- or wallet-specific key, so the receiver can tell which one
 * arrived, and send analytics events on the way.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.CashbackWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilterFactory
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.presenter.databinding.DialogCardChooseBinding
import uz.anormobile.retail.R

class CardSelectDialog : BaseBottomSheetFragment(R.layout.dialog_card_choose), CardSelectLauncher.SelectionListener {
    /**
     * These three are read from arguments in onViewCreated and passed into analytics events;
     * callScreen equal to "P2P" switches open and cancel tracking to the P2P events.
     */
    private var screenFrom: String? = null
    private var callScreen: String? = null
    private var cardBrand: String? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onWalletSelected(wallet: AbstractWallet) {
        analyticsManager.track(PayscreenCardSelectEvent(screenFrom, cardBrand))

        val result = Bundle(1)
        result.putParcelable("wallet.balance.holder", wallet)

        // The account type is chosen by substring: an account string containing "22616" anywhere
        // is tracked as "wallet", and any other is tracked as "account".
        val name = if (wallet.account.contains("22616")) "wallet" else "account"
        analyticsManager.track(AccountTypeEvent(name))

        // The result reaches the listener that show registered on the same key; dismiss follows so
        // the sheet closes only after the result is set.
        setFragmentResult("request.balance.holder", result)

        dismiss()
    }

    /**
     * Read once, on first use, from arguments that must be set by then; a missing "arg.type" falls
     * back to ALL.
     */
    private val typeLazy: CardSelectLauncher.Type by lazy {
        arguments?.getParcelable<CardSelectLauncher.Type>("arg.type")
            ?: CardSelectLauncher.Type.ALL
    }
    private val binding by viewBinding { view: View -> DialogCardChooseBinding.bind(view) }

    override fun onCardSelected(card: AbstractCard) {
        analyticsManager.track(PayscreenCardSelectEvent(screenFrom, cardBrand))

        val result = Bundle(1)
        result.putParcelable("card.balance.holder", card)
        analyticsManager.track(AccountTypeEvent("card"))
        setFragmentResult("request.balance.holder", result)

        dismiss()
    }

    /**
     * Back press or an outside tap lands here, but dismiss after a selection does not, so only a
     * real cancel is tracked, and only for P2P.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (callScreen == "P2P")
            analyticsManager.track(P2PCardSelectCancelEvent(screenFrom, cardBrand))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Its Hilt base is not built: the app's analytics is set here, as that base would inject it.
        analyticsManager = AppContainer.getContainer().analytics()
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog runs for the custom bottom-sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.customBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Forces the sheet fully open when shown instead of resting half-collapsed; if the
        // design_bottom_sheet view is missing, nothing changes.
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.run {
                with(BottomSheetBehavior.from(this)) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenFrom = arguments?.getString("screen_from")
        callScreen = arguments?.getString("call_screen")
        cardBrand = arguments?.getString("card_brand")
        // The opening event depends on the caller: P2P screens get the P2P card-select event, and
        // every other caller gets the pay-screen pop-up event.
        if (callScreen == "P2P")
            analyticsManager.track(P2PCardSelectEvent(screenFrom, cardBrand))
        else
            analyticsManager.track(PayscreenPopUpEvent(screenFrom))
        val viewPager = binding.viewPagerCurrency

        val cardFilter = arguments?.getParcelable<CardFilter?>("arg.card.filter")
        val walletFilter = arguments?.getParcelable<WalletFilter?>("arg.wallet.filter")
        // Cashback wallets are always excluded; with a caller filter present, a wallet must also
        // pass that filter through and.
        val reverseCashbackFilter: WalletFilter =
            if (walletFilter == null) {
                WalletFilterFactory.createReverseFilter(CashbackWalletFilter())
            } else {
                WalletFilterFactory.createReverseFilter(CashbackWalletFilter()).and(walletFilter)
            }
        viewPager.adapter =
            CardSelectPagerAdapter(
                this,
                cardFilter,
                reverseCashbackFilter,
                typeLazy!!,
                screenFrom,
                cardBrand,
                callScreen
            )
        // Swiping is turned off, so pages change only through the tab listener.
        viewPager.isUserInputEnabled = false
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val tabLayout = binding.tabsCurrency
        // For any type other than ALL the tabs are hidden and the pager stays on its first page.
        if (typeLazy !== CardSelectLauncher.Type.ALL) {
            tabLayout.visibility = View.GONE
        } else {
            tabLayout.addTab(
                tabLayout.newTab()
                    .setText(R.string.currency_sum)
            )
            tabLayout.addTab(
                tabLayout.newTab()
                    .setText(R.string.currency_foreign)
            )
            tabLayout.addOnTabSelectedListener(CurrencyTabListener(this))
        }
    }

    companion object Factory {
        fun show(
            cardFilter: CardFilter?,
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            selectionListener: CardSelectLauncher.SelectionListener,
            screenFrom: String?,
            type: CardSelectLauncher.Type,
            walletFilter: WalletFilter?,
        ): CardSelectDialog {
            // The listener is registered before the dialog shows and is bound to lifecycleOwner,
            // so results arrive only while that owner is active.
            fragmentManager.setFragmentResultListener(
                "request.balance.holder", lifecycleOwner, InstallmentFlowCommand(selectionListener, 29)
            )
            val args = Bundle()
            args.putParcelable("arg.type", type)
            args.putParcelable("arg.card.filter", cardFilter)
            args.putParcelable("arg.wallet.filter", walletFilter)
            args.putString("screen_from", screenFrom)
            val fb = CardSelectDialog()
            fb.arguments = args
            fb.show(fragmentManager, null)
            return fb
        }
    }
}
