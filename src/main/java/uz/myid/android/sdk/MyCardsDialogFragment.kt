/*
 * Bottom sheet with lists of cards, installment cards and wallets. In onViewCreated, the fragment
 * arguments decide which lists appear and supply the filters and analytics fields. LiveData from
 * MainViewModel fills the lists through observer classes, which receive the adapters and this
 * fragment. Selection listeners also receive the flow and screen strings. On dismiss, the fragment
 * is passed to the view model's observeLifecycle.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

class MyCardsDialogFragment : BottomSheetDialogFragment() {

    /**
     * These are only initial values, because onViewCreated overwrites all three from the arguments
     * with the same defaults.
     */
    var includeCards = true
    var includeInstallment = false
    var includeWallets = false

    lateinit var mainViewModel: MainViewModel
    lateinit var binding: DialogMyCardsBinding

    /**
     * Filled from the filterWallet and filterCard arguments, or left empty when those keys are
     * absent.
     */
    var filterWallets: ArrayList<String> = arrayListOf()
    var filterCard: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is built on the activity rather than on this fragment.
        mainViewModel = ViewModelProvider(requireActivity()).of(MainViewModel::class.java)

        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_my_cards, container, false)
        binding = DialogMyCardsBinding.bind(view)

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.observeLifecycle(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the sheet has no argument bundle. The keys must match these
        // spellings exactly, or the defaults apply.
        includeInstallment = requireArguments().getBoolean("includeRasrochka", false)
        includeWallets = requireArguments().getBoolean("includeWalets", false)
        includeCards = requireArguments().getBoolean("includeCards", true)
        filterWallets = requireArguments().getStringArrayList("filterWallet") ?: arrayListOf()
        filterCard = requireArguments().getString("filterCard") ?: ""

        // These reads tolerate a missing bundle with arguments?. and fall back to empty strings.
        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        val screen = arguments?.getString("screen") ?: ""
        // Only the screen value INSTALLMENT causes tracking. Any other value, including an empty
        // one, sends nothing.
        sendFlowEvent(FlowEvent(flow, screenFrom), screen)

        dialog!!.setOnShowListener(DialogShowListener())

        binding.cardsRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Both card lists use CardActionsHost adapters and differ only in the selection listener
        // they are given.
        val spendingAdapter = CardActionsHost(CardSelectionListener3(this, flow, screen))
        binding.installmentRecycler.layoutManager = LinearLayoutManager(requireContext())
        val installmentAdapter = CardActionsHost(InstallmentCardSelectionListener(this, flow, screen))
        binding.cardsRecycler.adapter = spendingAdapter
        binding.installmentRecycler.adapter = installmentAdapter

        // With cards off, both card lists and both titles are hidden and cardsLiveData is never
        // observed.
        if (!includeCards) {
            binding.cardsRecycler.visibility = View.GONE
            binding.installmentRecycler.visibility = View.GONE
            binding.cardsTitle.visibility = View.GONE
            binding.installmentTitle.visibility = View.GONE
        } else {
            // Uses the fragment itself as lifecycle owner, whereas the wallet observer below uses
            // viewLifecycleOwner.
            mainViewModel.cardsLiveData.observe(
                this,
                CardsObserver(spendingAdapter, installmentAdapter, this)
            )
        }

        // With wallets off only the title is hidden, and walletsRecycler gets no layout manager or
        // adapter.
        if (!includeWallets) {
            binding.walletsTitle.visibility = View.GONE
        } else {

            binding.walletsRecycler.layoutManager = LinearLayoutManager(requireContext())
            val walletAdapter =
                WalletListAdapter(WalletSelectionListener(this))
            binding.walletsRecycler.adapter = walletAdapter

            mainViewModel.walletsLiveData.observe(viewLifecycleOwner, WalletsObserver(walletAdapter, this))
        }
    }

    companion object {
        /**
         * The screen string alone decides whether the given event is tracked.
         */
        fun sendFlowEvent(flowEvent: AnalyticsEvent2, screen: String) {
            when (screen) {
                "INSTALLMENT" -> AppContainer.getContainer().analytics().track(flowEvent)
            }
        }
    }
}
