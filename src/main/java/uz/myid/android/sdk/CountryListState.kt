/*
 * Holds a country list screen's items together with loading and error flags.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.moneysend.expect.model.Arguments

data class CountryListState(
    val countryList: List<Arguments.AvailableCountry>,
    val loading: Boolean,
    val error: Boolean
) {
    /**
     * Prints under the name State with loading first, not in constructor order.
     */
    override fun toString(): String =
        "State(loading=$loading, countryList=$countryList, error=$error)"
}
