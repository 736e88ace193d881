/*
 * Shows a card's settings as a bottom sheet: the card, an optional credit, a token and flags
 * arrive in the fragment arguments, and onViewCreated uses the card's brand, bin and status code
 * to decide which option rows are visible and clickable and what each row's click does. Row clicks
 * go to separate action objects that receive this sheet. Results come back through LiveData on the
 * activity-scoped MainViewModel, observed for the view's lifetime. The visibility checks run in
 * sequence, so a later check can undo an earlier one, and a missing card ends in an error toast
 * and dismissal.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.anormobile.retail.R

@Suppress("TooManyFunctions")
class CardSettingsBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Looks the tracker up in the app container on every call with no caching, so the
         * companion's two accessors and eventBus all resolve through here.
         */
        private fun getTracker(): AnalyticsManager {
            return AppContainer.getContainer().analytics()
        }

        /** The tracker under the names that the sheet's row actions read it by. */
        @get:JvmName("trackerProperty")
        val tracker: AnalyticsManager
            get() = getTracker()

        fun analytics(): AnalyticsManager = getTracker()
    }

    /** The tracker, under the name that the rename row reads it by. */
    val eventBus: AnalyticsManager
        get() = getTracker()

    private lateinit var featureConfig: FeatureConfig

    /** Reads the interest-on-balance flag on first access only. */
    private val featureEnabled by lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode gives no synchronisation, so the first read has to happen on one thread, here
        // the main thread during onViewCreated.
        AppContainer.getContainer().featureFlags().getItem(CardBalanceInterestAccrualFlag).enabled
    }

    private val isTria: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if the sheet was created without arguments, and a missing key
        // reads as false.
        requireArguments().getBoolean("isTria")
    }

    /**
     * Assigned in onCreateView, and reading it before then throws because it is lateinit.
     */
    lateinit var binding: BottomsheetSettingsCardBinding
    private lateinit var mainViewModel: MainViewModel
    /**
     * Bound to the layout in onViewCreated and starts as false, and nothing in this class sets it
     * afterwards.
     */
    internal val clickableState = ObservableBoolean(false)

    /**
     * Uses the typed lookup on API 33 and above. Below that the untyped read is cast with as?, so
     * a value of another type gives null, and a null card sends onViewCreated to its error branch.
     */
    val card: Card? by lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("card", Card::class.java)
        } else {
            @Suppress("DEPRECATION")
            (arguments?.getSerializable("card") as? Card)
        }
    }

    /**
     * The parent fragment implements this and receives the chosen option together with the card it
     * applies to.
     */
    interface CardOptionListener {
        fun onOptionSelected(
            option: CardOption,
            card: Card?
        )
    }

    var listener: CardOptionListener? = null
    var isPinChanged: Boolean = false

    enum class CardOption {
        OPTION_DELETE,
        OPTION_RELEASE,
        OPTION_BLOCK,
        OPTION_EDIT,
        OPTION_RENAME,
        OPTION_SET_PIN,
        OPTION_CLOSE,
        OPTION_RESET_PIN,
        OPTION_REQUEST_CLOSURE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment can become the listener. If the sheet is hosted directly by an
        // activity, or the parent does not implement the interface, listener is set to null.
        listener = parentFragment as? CardOptionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the sheet shares this MainViewModel and its LiveData with the
        // activity's other screens.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        // The opened event is tracked only when the card argument could be read, and flow may be
        // null.
        card?.let {
            getTracker().track(
                CardSettingsOpenedEvent(
                    cardType = it.productType,
                    flowType = arguments?.getString("flow")
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated first and then bound, so binding is ready before onViewCreated
        // reads it.
        val view: View = inflater.inflate(R.layout.bottomsheet_settings_card, container, false)
        binding = BottomsheetSettingsCardBinding.bind(view)
        return view
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.setClickableState(clickableState)
        with(mainViewModel) {
            // Both observers use the view lifecycle, so they stop receiving updates once the view
            // is destroyed, even while the sheet instance still exists.
            cardActionLiveData.observe(
                this@CardSettingsBottomSheet.viewLifecycleOwner,
                CardActionObserver(this@CardSettingsBottomSheet)
            )
            cardUpdateLiveData.observe(
                this@CardSettingsBottomSheet.viewLifecycleOwner,
                CardUpdateObserver(this@CardSettingsBottomSheet)
            )
        }

        card?.let { card: Card ->
            val cardToken: String? = requireArguments().getString("cardToken")

            // Read the same way as the card: a typed lookup on API 33 and above, and a cast
            // otherwise.
            val takenCredit: TakenCredit? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable("takenCreditKey", TakenCredit::class.java)
                } else {
                    arguments?.getSerializable("takenCreditKey") as? TakenCredit
                }


            // The info row is wired only when a credit was passed. It is shown only if
            // isInfoVisible is true, and a missing flag hides it.
            takenCredit?.let {
                binding.linearInfo.visibility =
                    if (arguments?.getBoolean("isInfoVisible") == true) View.VISIBLE else View.GONE
                binding.linearInfo.setOnClickListener(
                    InfoClickListener(this, takenCredit)
                )
            }

            // The percentages click is set for every card, whether or not the row ends up visible.
            PanUtils.setOnSafeClickListener(
                binding.linearPercentages,
                PercentagesClickAction(this, card)
            )

            // With the flag off, the percentages row keeps whatever visibility the layout gives
            // it.
            if (featureEnabled) {
                card?.let { card ->
                    with(binding) {


                        // Example: with isTria false and a bin that has neither overdraft nor
                        // percentages, the row gets GONE here, but the brand check just below can
                        // show it again.
                        if (isTria || card.bin?.let {
                                PanUtils.hasOverdraft(it)
                            } == true || card.bin?.let {
                                PanUtils.hasPercentages(
                                    it
                                )
                            } == true) {
                            linearPercentages.visibility = View.VISIBLE
                        } else {
                            linearPercentages.visibility = View.GONE
                        }


                        // For this brand an observer on masterCardPercentLiveData is registered as
                        // well, and only while the feature flag is on.
                        if (card.cardBrand == "MASTER_CARD") {
                            linearPercentages.visibility = View.VISIBLE
                            mainViewModel.masterCardPercentLiveData.observe(
                                viewLifecycleOwner,
                                MasterCardPercentObserver(this@CardSettingsBottomSheet)
                            )
                        }
                    }
                }
            }

            // This check is the negation of the one below, so that block's else branch hides the
            // same row again for the same cards.
            if (!isTria && card.bin?.let { PanUtils.hasOverdraft(it) } != true) {
                binding.linearOverDraft.visibility = View.GONE
            }


            if (isTria || card.bin?.let { PanUtils.hasOverdraft(it) } == true) {
                with(binding) {

                    // Overdraft data and the overdraft click are wired only when isTria is set or
                    // the bin has an overdraft, and cardToken may be null here.
                    mainViewModel.overdraftLiveData.observe(
                        viewLifecycleOwner,
                        CardInterestBinder(this@CardSettingsBottomSheet, card)
                    )

                    PanUtils.setOnSafeClickListener(
                        linearOverDraft,
                        OverdraftClickAction(this@CardSettingsBottomSheet, cardToken)
                    )
                }
            } else {
                binding.linearOverDraft.visibility = View.GONE
            }


            with(binding) {
                PanUtils.setOnSafeClickListener(
                    linearDelete,
                    DeleteClickAction(this@CardSettingsBottomSheet, card)
                )
                PanUtils.setOnSafeClickListener(
                    linearRename,
                    RenameClickAction(this@CardSettingsBottomSheet, card)
                )
                PanUtils.setOnSafeClickListener(
                    linearClose,
                    CardOptionCloseListener(this@CardSettingsBottomSheet, card)
                )
                PanUtils.setOnSafeClickListener(
                    linearRequestClosure,
                    RequestClosureClickAction(this@CardSettingsBottomSheet, card)
                )
            }
            // This flag is separate from clickableState and starts as true. The status-code checks
            // below may switch it off.
            val isClickable = ObservableBoolean(true)
            binding.setIsClickable(isClickable)



            // Example: bin 98606012 with status 125 hides delete, sets isClickable to false and
            // makes the overdraft, percentages, delete and rename rows ignore taps. Any status
            // other than 000 or 125 leaves all of these as they were.
            if (card.bin?.startsWith("986060") == true) {
                binding.linearDelete.visibility = View.GONE
                when (card.statusCode) {
                    "000" -> {
                        isClickable.set(true)
                        binding.linearOverDraft.isClickable = true
                        binding.linearPercentages.isClickable = true
                        binding.linearDelete.isClickable = true
                        binding.linearRename.isClickable = true
                    }

                    "125" -> {
                        isClickable.set(false)
                        binding.linearOverDraft.isClickable = false
                        binding.linearPercentages.isClickable = false
                        binding.linearDelete.isClickable = false
                        binding.linearRename.isClickable = false
                    }
                }
                binding.linearNewPin.visibility = View.VISIBLE
                // Both blocks below may replace this listener, because each calls
                // setOnClickListener on the same row and only the last call stays.
                binding.linearNewPin.setOnClickListener(
                    ClickHandler8(5, this, card)
                )
                if (PanUtils.isRenameHidden(card.bin)) {
                    binding.linearRename.visibility = View.GONE
                }
            }

            // Here the status code changes only isClickable, and the per-row isClickable values
            // set above stay as they are.
            if (PanUtils.hasPinManagement(card.bin) || PanUtils.hasClosureOptions(card.bin)) {
                when (card.statusCode) {
                    "000" -> isClickable.set(true)
                    "125" -> isClickable.set(false)
                }

                run {

                    binding.linearNewPin.visibility = View.VISIBLE

                    binding.linearNewPin.setOnClickListener(
                        ClickDispatcher6(
                            6,
                            this,
                            card
                        )
                    )

                    if (PanUtils.isRenameHidden(card.bin)) {
                        binding.linearRename.visibility = View.GONE
                    }

                }
            }

            // This block runs after the two above. For a matching card, delete is shown again even
            // if the bin check hid it, and the new PIN row gets this listener instead.
            if (card.cardBrand == "MASTER_CARD"
                || card.bin == "55553660"
                || PanUtils.hasClosureOptions(card.bin)
            ) {
                run {
                    binding.linearDelete.visibility = View.VISIBLE
                    binding.linearNewPin.visibility = View.VISIBLE
                    binding.linearMasterOption.visibility = View.VISIBLE
                    binding.linearNewPin.setOnClickListener(
                        ClickActionListener3(
                            13,
                            this,
                            card
                        )
                    )
                    binding.linearMasterOption.setOnClickListener(
                        OnClickDispatcher(
                            8,
                            this,
                            card
                        )
                    )
                }
            }

            // ignoreCase = false makes this an exact, case-sensitive match, and orEmpty turns a
            // null bin into a value that matches neither bin.
            if (card.cardBrand.equals("HUMO", ignoreCase = false)) {
                if (card.bin.orEmpty() == "55553661" || card.bin.orEmpty() == "55553660") {
                    run {
                        binding.linearClose.visibility = View.VISIBLE
                    }
                }
            }

            // A bin with the additional option shows this row and also, in the next check, the
            // request-closure row.
            if (card.bin?.let { PanUtils.hasAdditionalOption(it) } == true) {
                binding.linearAdditionalOption.visibility = View.VISIBLE
            }

            if (card.bin?.let {
                    PanUtils.hasAdditionalOption(it)
                } == true || PanUtils.hasRequestClosure(card.bin)
            ) {
                binding.linearRequestClosure.visibility = View.VISIBLE
            }

            // The brand check accepts both spellings. The additional-option row gets its click
            // listener only inside this block, so the check above can make it visible without a
            // listener being set here.
            if (card.cardBrand in listOf(
                    "MASTER_CARD", "MASTERCARD"
                ) || card.bin?.let { PanUtils.hasRequisites(it) } == true || card.bin?.let {
                    PanUtils.hasOverdraft(it)
                } == true || PanUtils.hasCardRequisites(card.bin) || PanUtils.hasPinManagement(card.bin) || PanUtils.hasClosureOptions(card.bin)

            ) {
                run {
                    binding.linearRequisite.visibility = View.VISIBLE
                    binding.linearRequisite.setOnClickListener(
                        DispatchingClickListener(
                            7,
                            this,
                            card
                        )
                    )
                    binding.linearAdditionalOption.setOnClickListener(
                        ClickDispatcher7(
                            16,
                            this,
                            card
                        )
                    )
                }
            } else {
                binding.linearRequisite.visibility = View.GONE
            }
            // This is the last check, so an overdraft bin hides the new PIN row even when an
            // earlier block made it visible.
            if (PanUtils.hasOverdraft(card.bin)) {
                binding.linearNewPin.visibility = View.GONE
            }
        } ?: run {
            // Reached when the card argument is missing or unreadable: show a generic error and
            // close the sheet.
            Toast.makeText(requireContext(), R.string.unknown_error_message, Toast.LENGTH_SHORT)
                .show()
            dismiss()
        }
    }

}
