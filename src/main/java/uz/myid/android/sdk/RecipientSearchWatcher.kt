/*
 * Filters the fragment's recipients as the user types into a search field. Non-empty text shows
 * the search indicator, switches the list to a three-column grid and submits the recipients whose
 * name_uz, name_ru or name_en matches the typed text. Empty or null text hides the indicator and
 * reloads the group's recipients through observeRecipients.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import java.util.ArrayList

import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityRecipientGroup

class RecipientSearchWatcher(
    val fragment: RecipientsFragment2,
    val recipientGroup: EntityRecipientGroup
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty()) {
            fragment.getBinding().searchIndicator.visibility = View.VISIBLE
            // Both the key and the names are upper-cased, so matching ignores letter case.
            val searchKey = s.toString().uppercase()
            val f: RecipientsFragment2 = fragment
            val binding = f.getBinding()
            // A new GridLayoutManager is created and set on every non-empty change.
            val layoutManager = GridLayoutManager(f.requireContext(), 3)
            binding.recipientsList.layoutManager = layoutManager
            val filteredList = ArrayList<EntityRecipient>()
            for (recipient in fragment.recipients) {
                if (matchesKey(recipient.name_uz, searchKey) ||
                    matchesKey(recipient.name_ru, searchKey) ||
                    matchesKey(recipient.name_en, searchKey)
                ) {
                    filteredList.add(recipient)
                }
            }
            val adapter = fragment.adapter
            // Submits a fresh copy, so the adapter receives a new list instance; a null adapter
            // skips the update.
            adapter?.submitList(ArrayList(filteredList))
        } else {
            // Clearing the text restores the unfiltered group instead of filtering against an
            // empty key.
            fragment.getBinding().searchIndicator.visibility = View.GONE
            fragment.observeRecipients(recipientGroup.id)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    /**
     * Null names never match; other names are upper-cased and passed to TextMatcher.matches with
     * false.
     */
    private fun matchesKey(name: String?, key: String): Boolean {
        if (name == null) return false
        val upperName = name.uppercase()
        return TextMatcher.matches(upperName, key, false)
    }
}
