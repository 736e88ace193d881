/*
 * Reacts to focus on a view: gaining focus sends a CountryEvent with the country and phone codes,
 * and losing focus passes the phone input text to onPhoneEntered.
 */
package uz.myid.android.sdk

import android.view.View

class ViewFocusListener(
    private val fragment: CountryFormFragment,
    private val binding: CountryFormBinding,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.analytics.send(CountryEvent(fragment.countryCode(), fragment.phoneCode()))
        } else {
            fragment.onPhoneEntered(binding.phoneInput.text)
        }
    }
}
