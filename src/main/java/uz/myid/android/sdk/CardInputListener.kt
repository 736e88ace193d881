/*
 * Reacts to card or wallet number input in the transfer screen. Once sixteen digits (a card) or
 * twenty digits (a wallet) are complete, it turns the field green, shows a loading text and starts
 * one lookup through the fragment's view model. Later non-blank edits reset the counters and the
 * loading state. All three callbacks read and write state held on the fragment (isLoading,
 * searchQuery, isSearchPending, binding), and the pending flag blocks another lookup while it is
 * set.
 */
package uz.myid.android.sdk

import android.text.Editable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.component.view.CardWalletEditText
import uz.anormobile.retail.R

class CardInputListener(private val fragment: CardToCardFragment) :
    CardWalletEditText.CardWalletEditTextListener {

    override fun onSixteenDigits(number: String) {
        Logger.composite.logInfo("Card ready")
        fragment.isLoading.set(false)
        try {
            fragment.binding.cardDataContainer.setBackgroundResource(R.drawable.bc_card_data_green)
            fragment.binding.receiverInfoText.text = fragment.getString(R.string.loading_receiver_info)
            // Spaces are stripped, so "8600 1234 5678 9012" is searched as "8600123456789012".
            fragment.searchQuery = number.replace(" ", "")
            if (!fragment.isSearchPending) {
                // The lookup runs in the view's lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed. Reading viewLifecycleOwner while there is no view
                // throws, and the catch below logs that.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.viewModel.checkCardOwner(fragment.searchQuery)
                }
                fragment.isSearchPending = true
            }
        } catch (e: Exception) {
            Logger.composite.logDebug(e.message)
        }
    }

    override fun onTwentyDigits(number: String) {
        Logger.composite.logInfo("Wallet ready: $number")
        fragment.isLoading.set(false)
        fragment.binding.cardDataContainer.setBackgroundResource(R.drawable.bc_card_data_green)
        fragment.binding.receiverInfoText.text = fragment.getString(R.string.loading_receiver_info)
        fragment.searchQuery = number
        if (!fragment.isSearchPending) {
            val viewModel = fragment.viewModel
            // The query is copied into a local before launching, so the coroutine uses this
            // moment's value. It runs in viewModelScope, so it is not tied to the fragment's view.
            val cardPan = fragment.searchQuery
            viewModel.viewModelScope.launch {
                viewModel.getWalletInfo(cardPan)
            }
            fragment.isSearchPending = true
        }
    }

    override fun onTextUpdated(editable: Editable) {
        // Only non-blank text resets the counters; an empty field leaves them and the loading
        // state unchanged.
        if (!StringUtils2.isBlank(editable)) {
            // Clear old data
            fragment.cardCount = 0
            fragment.walletCount = 1
            if (fragment.isLoading.get()) {
                fragment.isLoading.set(false)
                fragment.binding.receiverInfoText.text = ""
                fragment.binding.cardDataContainer.setBackgroundResource(R.drawable.bc_card_data_green)
            }
        }
    }
}
