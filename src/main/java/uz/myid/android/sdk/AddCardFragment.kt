/*
 * Shows a form for card number, expiry and owner name, keeps the submit state in isValid, and
 * sends an AddCardRequest to the view model. Observers pass the card response on with the stored
 * request, show or hide the loader, and route errors either to login or to an error activity
 * launched for a result. When that activity returns RESULT_OK, the host activity gets the same
 * result and finishes.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddCardViewModel
import uz.anormobile.retail.R

class AddCardFragment : BaseFragment(R.layout.sub_add_card) {

    val binding by viewBinding(SubAddCardBinding::bind)

    private val viewModel by viewModels<AddCardViewModel>()

    /**
     * The view model is still kept in this fragment's store, but it is built with the activity's
     * default factory.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * AndroidX needs the launcher registered before the fragment is started, so it is a property
     * initializer. Any result other than RESULT_OK is ignored and this screen stays open.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                activity?.setResult(Activity.RESULT_OK, it.data)
                activity?.finish()
            }
        }

    /**
     * Stays null until the first submit click, and holds the last request sent after that.
     */
    var addCardRequest: AddCardRequest? = null

    /**
     * Recomputed by updateSubmitState and bound into the layout.
     */
    val isValid = ObservableBoolean(false)
    val isProcessing = ObservableBoolean(false)

    override fun onViewCreated(view: View) {
        binding.setIsValid(isValid)
        binding.setIsProcessing(isProcessing)
        with(binding) {
            tvAdd.setOnClickListener {
                viewModel.setConfirmOtp()
            }
            tbMain.setNavigationOnClickListener {
                activity?.finish()
            }

            val cardNumberTextWatcher = CardNumberTextWatcher(InputWatcher(this, this@AddCardFragment))
            etCardNumber.addTextChangedListener(cardNumberTextWatcher)

            PanUtils.attachCardWatcher(
                editTextCardExpiry,
                CardExpiryHandler(this, this@AddCardFragment),
                CardStep.CARD_EXPIRY
            )

            etOwner.addTextChangedListener(InputTextWatcher2(this@AddCardFragment))

            // The request is built from the current field texts and kept in addCardRequest before
            // addCard runs, so the response observer can pass it on.
            ViewClickUtils.setOnSafeClickListener(rvBtnRegister) {
                viewModel.addCard(
                    request = AddCardRequest(
                        pan = etCardNumber.text.toString(),
                        expiry = editTextCardExpiry.text.toString(),
                        cardName = etOwner.text.toString()
                    ).also { addCardRequest = it }
                )
            }

            btnContinue.setOnClickListener {
                etCardNumber.requestFocus()
            }
        }

        viewModel.cardResponse.observe(viewLifecycleOwner) {
            // addCardRequest is passed as it is; the submit click stores the request it builds
            // here before the card is added.
            toOtpCard(it, addCardRequest)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.progress.showLoader()
            } else {
                binding.progress.hideLoader()
            }
        }
        // A TokenException leads to a login screen, picked by whether the activity was started
        // with HISTORY_ACTION. An AnorException is shown as it is, and any other error is wrapped
        // with its message, which may be null.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            if (it is TokenException) {
                if (activity?.intent?.action == HISTORY_ACTION) {
                    toLoginHistory()
                } else {
                    toLogin()
                }
            } else if (it is AnorException) {
                activityLauncher.launch(AnorActivity.getIntent(requireContext(), it))
            } else {
                activityLauncher.launch(
                    AnorActivity.getIntent(
                        requireContext(),
                        AnorException(message = it?.message)
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Valid only when the card field holds exactly 19 characters, the expiry holds a slash and
         * more than three characters (for example "12/2" passes but "12/" fails), and the owner
         * name has at least three characters.
         */
        fun AddCardFragment.updateSubmitState() {
            isValid.set(
                binding.etCardNumber.text.length == 19
                        && binding.editTextCardExpiry.text.contains("/")
                        && binding.editTextCardExpiry.text.length > 3
                        && binding.etOwner.text.length > 2
            )
        }
    }
}
