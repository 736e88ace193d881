/*
 * Shows a card's number, expiry date and CVV with a title and a loader, each bound from an
 * observable value in the view model. Listeners and observers are attached before the load starts,
 * so whatever the load later posts reaches views that are already wired.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding
import uz.gallenex.retail.ui.main.fragments.cards.sub.info.CardInfoViewModel

class CardInfoFragment : BaseFragment(R.layout.fragment_card_info) {

    private val binding by viewBinding { fragment: Fragment ->
        FragmentCardInfoBinding.bind(fragment.requireView())
    }
    private val viewModel by viewModels<CardInfoViewModel>()

    /**
     * Uses the host activity's factory, so the view model is created the way the activity provides
     * rather than with the fragment's default.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onViewCreated(view: View) {
        // Tapping the number row acts as a tap on the copy icon, which gets its listener only
        // after the first requisite arrives.
        binding.containerCardNumber.setOnClickListener {
            binding.icCopyCardNumber.performClick()
        }
        binding.icBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.requisite.observe(viewLifecycleOwner) { requisite ->
            binding.tvCardNumber.text = requisite.cardNumber
            binding.tvExpiryDate.text = requisite.expiryDate
            binding.tvCvv.text = requisite.cvv
            // The copy listener is replaced on every new requisite, so it always holds the latest
            // card values.
            binding.icCopyCardNumber.setOnClickListener(OnClickDispatcher(9, this, requisite))
        }
        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.tvName.text = title
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.viewLoader.isVisible = isLoading
        }

        // Load the card details for the token passed in the saved state
        val value = viewModel
        val token = value.savedStateHandle.get<String>("card_token")
        // Loading is raised before the coroutine starts, so the loader shows at once; the token
        // may be null if the saved state lacks it.
        value.mutableLoading.value = true
        value.viewModelScope.launch {
            value.loadCardInfo(token)
        }
    }
}
