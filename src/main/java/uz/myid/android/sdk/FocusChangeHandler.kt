/*
 * One focus listener that serves two screens, chosen by kind. Kind 0 handles the country form, and
 * any other value handles a field in FieldListAdapter. target and extra are cast to the types the
 * chosen kind expects, so a mismatched pair throws ClassCastException on the first focus change.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.Recipient

internal class FocusChangeHandler(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment: CountryFormFragment = target as CountryFormFragment
                val binding: CountryFormBinding = extra as CountryFormBinding
                // Gaining focus tracks an event with the fragment's country code and name. Losing
                // focus passes the current input text to onInputChanged.
                if (hasFocus) {
                    CountryFormFragment.analyticsManager().track(CountryFormEvent(fragment.getCountryCode(), fragment.getCountryName()))
                } else {
                    fragment.onInputChanged(binding.countryInput.text)
                }
            }
            else -> {
                val adapter: FieldListAdapter = target as FieldListAdapter
                val holder: FieldListAdapter.ViewHolder = extra as FieldListAdapter.ViewHolder
                // For list fields only gaining focus does anything. It tracks an input-details
                // event and then opens the input's dropdown.
                if (hasFocus) {
                    val recipient: Recipient = adapter.recipient
                    val categoryContent: JsonContent? = recipient.getJsonContent()
                    val merchantContent: JsonContent? = recipient.getJsonContent()
                    // Missing JSON content puts null ids in the map; the event is still tracked.
                    adapter.analytics.track(PaymentsFlowEvent(AnalyticsEventName.LOCALMERCH_INPUT_DETAILS, false, mapOf<String, Long?>("category_id" to categoryContent?.getCategoryId(), "merchant_id" to merchantContent?.getId(), "recipient_id" to recipient.getId())))
                    holder.binding.input.showDropDown()
                }
            }
        }
    }
}
