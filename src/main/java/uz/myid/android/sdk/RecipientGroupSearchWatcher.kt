package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import uz.gallenex.retail.database.model.EntityRecipientGroup

/**
 * Filters the fragment's recipient groups as the search text changes. The query is matched
 * case-insensitively against name_uz, name_ru or name_en, and the result goes to the adapter. An
 * empty or null text hides the clear button and restores the full list; any other text shows the
 * button.
 */
internal class RecipientGroupSearchWatcher constructor(
    private val fragment: RecipientGroupFragment
) : TextWatcher {

    /**
     * Only the final text matters, so this callback and onTextChanged do nothing.
     */
    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        after: Int
    ) {
    }

    override fun afterTextChanged(editableText: Editable?) {
        if (editableText != null && editableText.length > 0) {
            fragment.binding.clearButton.visibility = View.VISIBLE
            val query = editableText.toString()
            val list = mutableListOf<EntityRecipientGroup>()
            for (item in fragment.groups) {
                // A group matches if any of its three names contains the query, and a null name
                // never matches. The else-if chain stops at the first hit; for example, a query
                // found in name_uz skips the other two checks.
                var found = false
                if (item.name_uz?.contains(query, ignoreCase = true) == true) {
                    found = true
                } else if (item.name_ru?.contains(query, ignoreCase = true) == true) {
                    found = true
                } else if (item.name_en?.contains(query, ignoreCase = true) == true) {
                    found = true
                }
                if (found) {
                    list.add(item)
                }
            }
            fragment.adapter.value.submitList(list)
        } else {
            fragment.binding.clearButton.visibility = View.GONE
            // The unfiltered groups are resubmitted as is.
            fragment.adapter.value.submitList(fragment.groups)
        }
    }

}
