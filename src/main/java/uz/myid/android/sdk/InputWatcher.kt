/*
 * Reacts to text changes in the add-card input by refreshing the screen's submit state.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.AddCardFragment.Companion.updateSubmitState

class InputWatcher(
    private val binding: SubAddCardBinding,
    private val screen: AddCardFragment
) : MaskTextWatcher.Listener {

    override fun onTextChanged(t: String?) {
        // Focus moves on once the input reaches 19 characters.
        if (t?.length == 19) {
            // The submit state is refreshed before focus moves on to the next input.
            screen.updateSubmitState()
            binding.nextInput.requestFocus()
        }
    }

    override fun onTextEdited(t: String?) {
        screen.updateSubmitState()
    }
}
