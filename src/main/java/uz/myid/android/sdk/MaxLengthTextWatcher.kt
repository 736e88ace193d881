/*
 * Text watcher that, after each edit, shows the typed length against 35 and switches the action
 * button's background depending on whether the text is blank.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R

class MaxLengthTextWatcher(
    private val binding: FragmentEditHomeBinding,
    private val fragment: EditHomeFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Counts UTF-16 chars of the current text, so "hello" shows "5 / 35".
        binding.lengthCounter.text = s.toString().length.toString() + " / 35"
        // Whitespace-only text counts as blank and gets the same drawable as empty text.
        val btnDrawable = if (s.isNullOrBlank()) {
            R.drawable.bc_edit_btn
        } else {
            R.drawable.bc_add_card
        }
        fragment.binding.actionButton.background =
            ContextCompat.getDrawable(fragment.requireContext(), btnDrawable)
    }

}
