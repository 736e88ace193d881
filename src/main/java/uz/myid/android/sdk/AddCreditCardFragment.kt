/*
 * Collects a bank card number and expiry for a credit flow, checks them as the user types, and
 * works out whether the continue button is enabled. setupViews binds the observable flags to the
 * layout, copies the amount and package values from the arguments into the activity-scoped view
 * model, and starts collecting the fragment view model's state and events. Text and focus
 * listeners call checkCardAlreadyAdded, updateCardTypeIcon and updateContinueButton, which share
 * cachedText, cardsList and the error text. Dialog callbacks then either open the next screen with
 * the same arguments or clear the form for another card.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.model.CardsListItem
import uz.gallenex.retail.ui.credit.model.ResultModel
import uz.gallenex.retail.ui.credit.viewModels.CreditViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R
import uz.myid.android.sdk.CreditAddCardFeature as AddCardFeature
import uz.myid.android.sdk.CreditAddCardScreenViewEvent as ScreenViewEvent

class AddCreditCardFragment : BaseFragment(R.layout.fragment_credit_add_card), CardListDialog.Listener, CreditYesNoDialogFragment.Listener,
    CardErrorDialog.Listener, CreditResultDialog.Listener {

    lateinit var binding: FragmentCreditAddCardBinding
    /**
     * Scoped to the activity, so other fragments of the same activity see the ResultModel written
     * in setupViews.
     */
    val creditsViewModel by viewModels<CreditsViewModel>(ownerProducer = { requireActivity() })

    val isContinueEnabled = ObservableBoolean(false)
    val isExpiryError = ObservableBoolean(false)
    val isCardAlreadyAdded = ObservableBoolean(false)
    private val isBusy = ObservableBoolean(false)

    /**
     * Holds the card number as it was just before the latest edit, so the after-change listener
     * can tell whether the text really changed.
     */
    private var cachedText = ""
    /**
     * Cards checked against the typed number; while it is empty, checkCardAlreadyAdded changes
     * nothing.
     */
    val cardsList = ArrayList<CardsListItem>()

    var addCardRequest: AddCardRequest? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }


    /**
     * Scoped to this fragment, unlike creditsViewModel, so its state and events last only as long
     * as the fragment.
     */
    private val creditViewModel by viewModels<CreditViewModel>()

    private fun getNavigator(): AnalyticsManager = AppContainer.getContainer().analytics()

    override fun setupViews(view: View) {
        binding = FragmentCreditAddCardBinding.bind(view)
        binding.isContinueEnabled = isContinueEnabled
        binding.isExpiryError = isExpiryError
        binding.isCardAlreadyAdded = isCardAlreadyAdded
        binding.isBusy = isBusy
        val property = arguments?.getString("flow") ?: ""
        val property2 = arguments?.getString("screen_from") ?: ""
        val productType = requireArguments().getDouble("amount")
        val packageNumber = requireArguments().getInt("packageId")
        val packageType =
            requireArguments().getInt("packageNumber")
        // Built from the amount, the "packageNumber" argument and the "packageId" argument, in
        // that order.
        val cardsListItem = ResultModel(productType, packageType, packageNumber)
        creditsViewModel.resultState.value = cardsListItem
        // State updates go through this composite, which passes each one to its single
        // CardsListObserver.
        val creditStateListener = CompositeObserver().apply {
            observers += CardsListObserver()
        }
        (creditViewModel as AddCardFeature).state
            .onEach(creditStateListener::render)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        (creditViewModel as AddCardFeature).events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach(SetUpObserversCoroutine3(this, property, property2)::invoke)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.toolbar.setNavigationOnClickListener { popBackStack() }
        binding.btnAdd.setOnClickListener {
            getNavigator().track(ProceedToNewCardEnteredClickEvent(property, property2))
        }
        binding.btnCancel.setOnClickListener {
            getNavigator().track(CancelNewCardEnteredClickEvent(property))
            popBackStack()
        }

        // A productType argument of 103 picks one description text, and any other value, or a
        // missing one, picks the other.
        if (requireArguments().getInt("productType") == 103)
            binding.tvDescription.text = getString(R.string.credit_add_card_desc)
        else binding.tvDescription.text = getString(R.string.credit_add_card_mic)
        // Android calls every watcher's beforeTextChanged before any afterTextChanged, so
        // cachedText already holds the old text when this block compares against it.
        binding.editTextCardNumber.addTextChangedListener(AfterTextChangedWatcher { s ->
            val value = s.toString()

            // The icon is chosen only once six characters are typed, but only the first four are
            // matched.
            if (value.length >= 6) {
                updateCardTypeIcon(value.substring(0, 4))
            } else binding.imgCardType.visibility = View.GONE

            if (value != cachedText) {
                checkCardAlreadyAdded(value)
            }
            // Runs after the duplicate check, so an error that check just set also keeps the
            // button disabled.
            updateContinueButton()
        })
        binding.editTextCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                cachedText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateContinueButton()
                val text = binding.editTextCardNumber.text
                // Moves the cursor to the end after each change, so text inserted mid-field does
                // not leave it in the middle.
                binding.editTextCardNumber.setSelection(text?.length ?: 0)
            }
        })
        binding.editTextCardNumber.setOnFocusChangeListener { _, b ->
            if (!b && binding.editTextCardNumber.text == null)
                binding.editTextCardNumber.setText("")
            updateContinueButton()
        }
        binding.editTextCardExpiry.setOnFocusChangeListener { _, b ->
            if (!b) {
                // The expiry error flag is raised when focus leaves the field with an incomplete
                // expiry, and cleared when focus returns.
                isExpiryError.set(
                    !(binding.editTextCardExpiry.text.contains("/")
                            && binding.editTextCardExpiry.text.length > 3)
                )
            } else {
                isExpiryError.set(false)
            }
        }
        binding.editTextCardExpiry.let {
            // Formatting of the expiry is left to PanUtils, which calls back into
            // updateContinueButton on each change.
            PanUtils.attachCardWatcher(
                it, { updateContinueButton() }, CardStep.CARD_EXPIRY
            )
        }

        // Only the out-of-range cases are handled here: each one logs an analytics event and shows
        // an error on the amount field.
        bindViewClick(binding.rvBtnContinue) {
            // A value equal to a limit counts as out of range, so with maxLimit 1000 an entry of
            // 1000 shows the error.
            if (binding.etAmount.text.toString().intValueOfString() >= binding.etAmount.maxLimit) {
                getNavigator().track(FillingPriceInputEvent(property, property2))
                binding.etAmount.showAmountError(getString(R.string.amount_is_less_maximum))
            } else if (binding.etAmount.text.toString().intValueOfString() <= binding.etAmount.minLimit
            ) {
                getNavigator().track(FillingPriceInputEvent(property, property2))
                binding.etAmount.showAmountError(getString(R.string.amount_is_above_minimum))
            }
        }

    }

    /**
     * If any card matches, the error is shown and the loop stops. If none matches, every mismatch
     * clears the error, so the last state says no match.
     */
    private fun checkCardAlreadyAdded(pan: String) {
        for (item in cardsList) {
            if (item.pan != pan) {
                binding.tvError.text = ""
                isCardAlreadyAdded.set(false)
                continue
            }
            binding.tvError.text = getString(R.string.card_already_added)
            isCardAlreadyAdded.set(true)
            isContinueEnabled.set(false)
            break
        }
    }

    // Shows the card brand icon by the card number prefix: UzCard or Humo
    private fun updateCardTypeIcon(prefix: String) {
        val imgCardType = binding.imgCardType
        when (prefix) {
            "5614", "6262", "8600" -> {
                imgCardType.visibility = View.VISIBLE
                imgCardType.setImageResource(R.drawable.ic_uzcard)
            }

            "9860" -> {
                imgCardType.visibility = View.VISIBLE
                imgCardType.setImageResource(R.drawable.ic_humo)
            }
        }
    }

    /**
     * Continue needs a 19-character card number, an expiry holding a slash and at least four
     * characters, and an empty error text, so a duplicate card blocks it.
     */
    private fun updateContinueButton() {
        if (binding.editTextCardNumber.text?.length != 19) {
            isContinueEnabled.set(false)
        } else {
            isContinueEnabled.set(
                (binding.editTextCardExpiry.text.contains("/")
                        && binding.editTextCardExpiry.text.length > 3 && binding.tvError.text == "")
            )
        }
    }

    /**
     * A processName of "InstallmetDbo" opens MicFragment with only the amount. Any other value
     * opens the microdebt form with the amount and package values copied over.
     */
    override fun onYesClick() {
        val property = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        when (requireArguments().getString("processName")) {
            "InstallmetDbo" -> {
                openFragment(
                    requireActivity().supportFragmentManager,
                    MicFragment.newInstance(
                        requireArguments().getDouble("amount"),
                        property,
                        screenFrom
                    ),
                    true,
                    true
                )
            }

            else -> {
                openFragment(
                    requireActivity().supportFragmentManager,
                    CreditMicrodebtFormFragment().apply {
                        arguments = Bundle().apply {
                            putDouble(
                                "amount",
                                requireArguments().getDouble("amount")
                            )
                            putInt(
                                "packageId",
                                requireArguments().getInt("packageId")
                            )
                            putInt(
                                "packageNumber",
                                requireArguments().getInt("packageNumber")
                            )
                            // Set to true every time this fragment opens the form.
                            putBoolean("pageType", true)
                            putString("flow", property)
                            putString("screen_from", screenFrom)
                        }
                    },
                    true,
                    true
                )
            }
        }
    }

    /**
     * Declining clears both fields and retitles the screen so the user can enter another card.
     */
    override fun onNoClick() {
        binding.editTextCardNumber.setText("")
        binding.editTextCardExpiry.setText("")
        binding.tvTitle.text = getString(R.string.add_aditional_cards)
        binding.toolbar.title = getString(R.string.add_aditional_cards)
    }

    override fun onResultDismissed() {
        val dialog = CreditYesNoDialogFragment()
        val message = getString(R.string.do_you_have_aditional_card)
        val property = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        val bundle = bundleOf(
            "dialog.credit.message" to message,
            "flow" to property,
            "screen_from" to screenFrom
        )

        dialog.arguments = bundle

        // The tag lookup stops a second yes/no dialog from stacking when the result is dismissed
        // again before the first one closes.
        if (childFragmentManager.findFragmentByTag("CreditYesNoDialog") == null) {
            dialog.show(childFragmentManager, "CreditYesNoDialog")
        }
    }

    /**
     * Clearing the text fires the watchers, and the flags are also reset directly so the expiry
     * error and button state start fresh.
     */
    override fun clearForm() {
        binding.editTextCardNumber.setText("")
        binding.editTextCardExpiry.setText("")
        isContinueEnabled.set(false)
        isExpiryError.set(false)
        updateContinueButton()
        getNavigator().track(InstallmentCardErrorContinueClickEvent())
    }

    override fun onResume() {
        super.onResume()
        val property = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        // Both view events are logged on every resume, including each return from a dialog or a
        // later screen.
        getNavigator().track(ScreenViewEvent(screenFrom))
        getNavigator().track(MicroloanAddCardViewEvent(property, screenFrom))
    }

    override fun onCardSelected(card: Card) {
        // A null expireDate passes null to setText.
        binding.editTextCardExpiry.setText(card.expireDate?.let { it.formatMmYy() })
        if (card.cardBrand == "UZCARD") {
            binding.imgCardType.setImageResource(R.drawable.ic_uzcard)
            // For UZCARD only the first six characters of the masked PAN are put into the field.
            // That length enables the brand icon but not the 19-character continue rule.
            binding.editTextCardNumber.setText(card.maskedPan.substring(0, 6))
        }
        // HUMO is accepted only when the masked PAN starts with "9860", matching the prefix used
        // in updateCardTypeIcon.
        if (card.cardBrand == "HUMO" && card.maskedPan.startsWith("9860")) {
            binding.imgCardType.setImageResource(R.drawable.ic_humo)
            binding.editTextCardNumber.setText(card.token)
        }
    }

}
