/*
 * Filters the fragment's service list by name each time the search text changes.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class ServiceSearchWatcher(private val fragment: MyGovServicesFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Only the final text matters, so the other two callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        val keyword = s.toString()
        // Both sides are uppercased, so the query "pay" keeps "Online Payment"; an empty query
        // restores the full list.
        if (keyword.isNotEmpty()) {
            fragment.adapter.submitList(
                fragment
                    .services
                    .filter { StringUtils.contains(it.serviceName.uppercase(), keyword.uppercase(), false) }
            )
        } else {
            fragment.adapter.submitList(fragment.services)
        }
    }
}
