/*
 * Shows a bottom sheet dialog with up to three card lists and a wallet list, filled from live data
 * in the activity-scoped MainViewModel. The integer argument "showWhat" decides which sections are
 * hidden and whether the card and wallet observers are attached. The currency strings from the
 * arguments are passed to those observers. Each list gets its own selection-listener wrapper
 * around this fragment, and the public listener field holds a SelectionListener for wallet and
 * card choices. When shown, the sheet's height is set to 60% of the screen; when dismissed, the
 * fragment is passed to the view model's disposeFun.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.anormobile.retail.R

class CardsBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var binding: DialogMyCardsBinding
    /**
     * Scoped to the hosting activity, so this sheet shares one MainViewModel instance and its live
     * data with the activity; requireActivity throws if the fragment is not attached.
     */
    private val viewModel by viewModels<MainViewModel>(ownerProducer = { requireActivity() })
    /**
     * Nullable and assigned from outside; nothing in this class sets it.
     */
    var listener: SelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style in onCreate, before the dialog is built, is what lets the custom
        // bottom sheet theme apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_my_cards, container, false)
        // binding is lateinit, so reading it before this line runs throws
        // UninitializedPropertyAccessException.
        binding = DialogMyCardsBinding.bind(view)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.disposeFun(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment is used without a dialog.
        dialog!!.setOnShowListener { dialog1: DialogInterface? ->
            val bottomSheet = (dialog1 as Dialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val layoutParams = bottomSheet.getLayoutParams()
            val screenHeight = bottomSheet.resources.displayMetrics.heightPixels
            // Example: a screen 2000 pixels high gives a sheet 1200 pixels tall; toInt drops any
            // fraction.
            layoutParams.height = (screenHeight * 0.6).toInt()
            bottomSheet.setLayoutParams(layoutParams)
        }

        // getInt returns 0 when "showWhat" is missing, and requireArguments throws if no bundle
        // was set; the currency strings may be null.
        val showWhat = requireArguments().getInt("showWhat")
        val currencycurrencyBund = requireArguments().getString("currency")
        val notcurrencyBund = requireArguments().getString("not_currency")
        val notcurrecny2 = arguments?.getString("not_currency2")
        // Modes 2, 3, 5 and 98 hide the same first and second card views but leave the third card
        // list; mode 2 also retitles the wallet section.
        if (showWhat == 2) {
            binding.walletsTitle.setText(getString(R.string.select_wallet_for_percents))
            binding.secondCardsList.setVisibility(View.GONE)
            binding.firstCardsList.setVisibility(View.GONE)
            binding.cardsTitle.setVisibility(View.GONE)
            binding.otherCardsTitle.setVisibility(View.GONE)
        }
        if (showWhat == 3 || showWhat == 5) {
            binding.secondCardsList.setVisibility(View.GONE)
            binding.firstCardsList.setVisibility(View.GONE)
            binding.cardsTitle.setVisibility(View.GONE)
            binding.otherCardsTitle.setVisibility(View.GONE)
        }
        if (showWhat == 98) {
            binding.cardsTitle.setVisibility(View.GONE)
            binding.firstCardsList.setVisibility(View.GONE)
            binding.otherCardsTitle.setVisibility(View.GONE)
            binding.secondCardsList.setVisibility(View.GONE)
        }

        // All three adapters are created in every mode, even for hidden lists, so the cards
        // observer can always receive all three.
        binding.firstCardsList.setLayoutManager(LinearLayoutManager(requireContext()))
        val cardRvadadapter = CardActionsHost(FirstCardSelectionListener(this))
        binding.firstCardsList.setAdapter(cardRvadadapter)

        binding.secondCardsList.setLayoutManager(LinearLayoutManager(requireContext()))
        val cardRvadadapter3 = CardActionsHost(SecondCardSelectionListener(this))
        binding.secondCardsList.setAdapter(cardRvadadapter3)

        binding.thirdCardsList.setLayoutManager(LinearLayoutManager(requireContext()))
        val cardRvadadapter4 = CardActionsHost(ThirdCardSelectionListener(this))
        binding.thirdCardsList.setAdapter(cardRvadadapter4)

        // In mode 2 no cards observer is attached, so the card adapters stay empty.
        if (showWhat != 2) {
            // Using viewLifecycleOwner removes the observer when the view is destroyed, so a
            // recreated view does not get duplicates.
            viewModel.cardsLiveData.observe(
                viewLifecycleOwner,
                CardsUpdateLambda(
                    notcurrencyBund,
                    showWhat,
                    this,
                    cardRvadadapter,
                    cardRvadadapter3,
                    cardRvadadapter4,
                    currencycurrencyBund
                )
            )
        }

        // Only mode 9 shows the close button; dismissing through it triggers onDismiss.
        if (showWhat == 9) {
            binding.closeButton.setVisibility(View.VISIBLE)
            binding.closeButton.setOnClickListener(View.OnClickListener { v: View? -> this.dismiss() })
        }

        // Modes 4 and 9 hide the wallet section and attach no wallet observer; every other mode,
        // including 2, fills the wallet list.
        if (showWhat == 4 || showWhat == 9) {
            binding.walletsTitle.setVisibility(View.GONE)
            binding.walletsList.setVisibility(View.GONE)
        } else {
            binding.walletsList.setLayoutManager(LinearLayoutManager(requireContext()))
            val walletListAdapter = WalletListAdapter(WalletSelectionListener(this))
            binding.walletsList.setAdapter(walletListAdapter)
            viewModel.walletsLiveData.observe(viewLifecycleOwner, WalletUpdateLambda(walletListAdapter, currencycurrencyBund, notcurrencyBund, notcurrecny2, showWhat))
        }
    }

    // Callbacks for the selected wallet or card
    interface SelectionListener {
        fun onWalletSelected(wallet: Wallet)

        fun onCardSelected(card: Card)
    }

    companion object {
        /**
         * Same value as the STYLE_NORMAL passed to setStyle in onCreate.
         */
        const val DEFAULT_STYLE: Int = STYLE_NORMAL
    }
}
