/*
 * Drives a card-input screen with a number field, several buttons, a search box and a requisite
 * list. onCreate sets how the window reacts to the keyboard and creates the view model.
 * onViewCreated then binds the layout, attaches listeners and observes the view model's LiveData,
 * and each handler receives this fragment. Picking a recipient opens the money-send screen with
 * that recipient's card and name. Pausing clears the typed number.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.inputcard.InputCardViewModel
import uz.gallenex.retail.ui.main.fragments.moneysend.model.Recipient
import uz.anormobile.retail.R
import uz.myid.android.sdk.InputCardNumberListener as CardInputListener
import uz.myid.android.sdk.InputCardFocusListener as FocusChangeListener3
import uz.myid.android.sdk.InputCardSearchFocusListener as FocusChangeHandler2
import uz.myid.android.sdk.InputCardSearchActionListener as SearchEditorActionListener
import uz.myid.android.sdk.InputCardSearchWatcher as SearchTextWatcher
import uz.myid.android.sdk.InputCardErrorHandler as ErrorHandler
import uz.myid.android.sdk.InputCardRecipientCallback as CardRecipientCallback

class InputCardFragment : BaseFragment(R.layout.scan_card), RecipientSelectListener {
    lateinit var cardSelectLauncher: CardSelectLauncher
    /**
     * Stays null until onViewCreated builds it around the requisite list adapter.
     */
    internal var adapter: StateRenderer? = null
    lateinit var viewModel: InputCardViewModel
    /**
     * Assigned in onViewCreated and read again in onPause.
     */
    internal lateinit var binding: ScanCardBinding

    val isLoading = ObservableBoolean(false)
    val isBusy = ObservableBoolean(false)
    val defaultText = ""
    val isExpanded = ObservableBoolean(false)

    /**
     * Relies on viewModel already created in onCreate; because it is lateinit, any earlier access
     * would throw.
     */
    override fun onViewCreated(view: View) {
        binding = ScanCardBinding.bind(view)
        binding.setIsBusy(isBusy)

        binding.cardInputContainer.etPhone.setListener(CardInputListener(this, binding))

        binding.cardInputContainer.scanCardButton.setOnClickListener(
            ClickActionListener3(19, this, binding),
        )
        binding.btnContacts.setOnClickListener(RepeatClickHandler(this, 19))
        binding.btnSelectCard.setOnClickListener(ActionClickListener5(this, 23))

        binding.cardInputContainer.etPhone.setOnFocusChangeListener(FocusChangeListener3(binding, 2))
        binding.rvRequisites.layoutManager = LinearLayoutManager(requireContext())
        val itemListAdapter = RequisiteItemList()
        adapter = StateRenderer(this).also { delegateAdapter ->
            binding.rvRequisites.adapter = delegateAdapter.m(itemListAdapter)
        }

        binding.fab.setOnClickListener(ButtonClickListener(this, 8))
        binding.editTextSearch.setOnFocusChangeListener(FocusChangeHandler2(this, 3))
        binding.editTextSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.editTextSearch.addTextChangedListener(SearchTextWatcher(this))

        // Runs in the view lifecycle scope, so the search coroutine is cancelled when the view is
        // destroyed and started again for each new view.
        viewLifecycleOwner.lifecycleScope.launch(block = SearchCoroutine(this, null))

        // Observers are bound to viewLifecycleOwner so they detach with the view. The recipients
        // list comes from the shared view model, not this fragment's own.
        viewModel.busyState.observe(viewLifecycleOwner, FunctionObserver(BusyStateHandler(this)))
        sharedViewModel().recipients.observe(viewLifecycleOwner, FunctionObserver(RecipientsHandler(this)))
        viewModel.error.observe(viewLifecycleOwner, EventObserver(ErrorHandler(this)))
        viewModel.cardRecipient.observe(viewLifecycleOwner, EventObserver(CardRecipientCallback(this)))
        viewModel.loading.observe(viewLifecycleOwner, EventObserver(LoadingHandler(this)))
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver(ErrorMessageBinder(this)))
        viewModel.clearVisibility.observe(viewLifecycleOwner, FunctionObserver(ClearVisibilityHandler(this)))
    }

    /**
     * Sends the recipient-click analytics event first. It then passes the card PAN and full name
     * to a new MoneySendFragment under KEY_CARD_NUMBER and KEY_NAME and opens it on the activity's
     * fragment manager with a back-stack entry requested.
     */
    override fun onRecipientSelected(receiver: Recipient) {
        AppContainer.instance.component().analytics().send(MoneysendListRecipientClickEvent())
        MoneySendFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_CARD_NUMBER", receiver.cardPan)
                putString("KEY_NAME", receiver.fullName)
            }
        }.also {
            requireActivity().supportFragmentManager.openFragment(
                fragment = it,
                isAdd = true,
                addToBackStack = true,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
        Build.VERSION_CODES.R == 30*/
        if (Build.VERSION.SDK_INT >= 30) {
            // Both branches act on the host activity's window and are skipped if the fragment has
            // no activity or window yet.
            activity?.window?.adjustForIme()
        } else {
            // Older releases use the deprecated resize flag so the layout shrinks when the soft
            // keyboard appears.
            @Suppress("DEPRECATION")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Scoped to this fragment, so it survives configuration changes and exists before
        // onViewCreated observes it.
        viewModel = ViewModelProvider(this)[InputCardViewModel::class.java]
    }

    override fun onPause() {
        // Clears the entered number before the pause completes, so returning to the screen shows
        // an empty field.
        binding.cardInputContainer.etPhone.text?.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Fires after super.onResume on every resume, not only on first display.
        AppContainer.instance.component().analytics().send(ScreenResumedEvent())
    }

    companion object {
        internal const val DEFAULT_INDEX = 0
    }
}
