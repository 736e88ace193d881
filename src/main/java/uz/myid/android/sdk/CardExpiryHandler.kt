package uz.myid.android.sdk

import uz.myid.android.sdk.AddCardFragment.Companion.updateSubmitState

/**
 * Hears the add-card screen's expiry field: a complete expiry moves on to the owner's name; each
 * change refreshes whether the form can be sent.
 */
class CardExpiryHandler(
    private val binding: SubAddCardBinding,
    private val fragment: AddCardFragment
) : SheetCallback {

    override fun onSelected(id: String) {
        fragment.updateSubmitState()
        binding.etOwner.requestFocus()
    }

    override fun onDismiss() {
        fragment.updateSubmitState()
    }
}
