/*
 * Shows a bottom sheet that lists cards, Rasrochka entries, cashback wallets and wallets, and
 * reports the user's pick through the cardSelected or walletSelected callbacks passed to the
 * constructor. Options travel in the arguments Bundle built by Factory.newInstance and are read
 * back in onCreate and onViewCreated. List data comes from the activity-scoped MainViewModel. Its
 * cardsData feeds three adapters through one observer, and its walletsData feeds the wallet
 * adapter. Dismissing the sheet passes this fragment to the view model's observeLifecycle.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.anormobile.retail.R

class CardSelectionBottomSheet(
    val cardSelected: (Card) -> Unit,
    val walletSelected: (Wallet) -> Unit,
) : BottomSheetDialogFragment() {
    var card: Card? = null

    /**
     * True when no card came in the arguments, and set once in onCreate.
     */
    private var noCardSelected: Boolean = false

    private var wallet: Wallet? = null

    /**
     * Read from the "pan" argument, and stays null when that key is absent.
     */
    var pan: String? = null
    lateinit var binding: DialogMyCardsBinding
    lateinit var mainViewModel: MainViewModel

    object Factory {
        /**
         * Writes the options under string keys that onCreate and onViewCreated read back, so the
         * keys on both sides must match. includeCashbackWallet is always written as false.
         */
        fun newInstance(
            includeRasrochka: Boolean,
            card: Card,
            cardSelected: (Card) -> Unit,
            walletSelected: (Wallet) -> Unit,
            includeMastercard: Boolean,
            includeWallets: Boolean,
        ): CardSelectionBottomSheet {
            return CardSelectionBottomSheet(cardSelected, walletSelected).apply {
                this.arguments = Bundle().apply {
                    putBoolean("includeRasrochka", includeRasrochka)
                    putBoolean("includeCashbackWallet", false)
                    putBoolean("include.mastercard", includeMastercard)
                    putBoolean("include.wallets", includeWallets)
                    putSerializable("card", card)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this sheet shares one MainViewModel instance, and its card
        // and wallet data, with other fragments of the same activity.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // getSerializable returns null for a missing key, and the nullable cast keeps that null
        // instead of throwing.
        this.card = arguments?.getSerializable("card") as Card?
        this.wallet = requireArguments().getSerializable("wallet") as Wallet?
        this.pan = requireArguments().getString("pan", null)
        noCardSelected = this.card == null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_my_cards, container, false)
        binding = DialogMyCardsBinding.bind(root)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base dismissal handling, and passes this fragment to the view model.
        mainViewModel.observeLifecycle(this@CardSelectionBottomSheet)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.dialog!!).setOnShowListener(BottomSheetShowListener(1))
        // Each of the four lists gets its own vertical LinearLayoutManager, because a RecyclerView
        // lays out no items without one.
        binding.cardsRecycler.layoutManager = LinearLayoutManager(requireContext())
        // All three card adapters have the CardActionsHost type and differ only in the listener
        // that wraps this fragment.
        val cardsAdapter = CardActionsHost(CardSelectionListener4(this))
        binding.rasrochkaRecycler.layoutManager = LinearLayoutManager(requireContext())
        val rasrochkaAdapter = CardActionsHost(CardSelectionListener5(this))
        binding.cashbackWalletRecycler.layoutManager = LinearLayoutManager(requireContext())
        val cashbackWalletAdapter = CardActionsHost(CardPickerListener(this))
        binding.cardsRecycler.adapter = cardsAdapter
        binding.rasrochkaRecycler.adapter = rasrochkaAdapter
        binding.cashbackWalletRecycler.adapter = cashbackWalletAdapter
        val includeRasrochka = requireArguments().getBoolean("includeRasrochka")
        // Falls back to true only when the arguments Bundle itself is null. A Bundle without the
        // key returns false from getBoolean.
        val include = arguments?.getBoolean("include.mastercard") ?: true
        // One callback receives all three card adapters and both flags, so it decides which list
        // each card goes into. It is observed with the fragment as owner, while walletsData below
        // uses viewLifecycleOwner.
        mainViewModel.cardsData.observe(
            this,
            CardsUpdateCallback(
                cardsAdapter,
                rasrochkaAdapter,
                this,
                cashbackWalletAdapter,
                include,
                includeRasrochka,
            ),
        )
        binding.walletsRecycler.layoutManager = LinearLayoutManager(requireContext())
        val walletsAdapter = WalletListAdapter(WalletSelectionListener(this))
        binding.walletsRecycler.adapter = walletsAdapter
        mainViewModel.walletsData.observe(viewLifecycleOwner, WalletsUpdateCallback(this, walletsAdapter))
    }
}
