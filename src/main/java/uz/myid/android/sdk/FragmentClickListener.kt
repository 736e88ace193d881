/*
 * Handles OrderCardFragment clicks in one of two modes fixed at construction: mode 0 toggles the
 * checkbox, and any other mode opens the city dropdown and posts three analytics events.
 */
package uz.myid.android.sdk

import android.view.View

internal class FragmentClickListener(
    private val fragment: OrderCardFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.binding.checkBox.toggle()
            }

            else -> {
                // The dropdown opens first, and only the last event also carries the current city
                // name.
                val v = fragment.binding.cityInput
                v.showDropDown()
                OrderCardFragment.analytics()
                    .post(OrderCardCitySelectorEvent(fragment.cardType))
                OrderCardFragment.analytics()
                    .post(CardCityAnalyticsEvent(fragment.cardType))
                OrderCardFragment.analytics()
                    .post(CardEvent(fragment.cityName, fragment.cardType))
            }
        }
    }
}
