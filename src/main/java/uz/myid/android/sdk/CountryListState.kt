package uz.myid.android.sdk

import uz.gallenex.legacy.moneysend.expect.model.Arguments

data class CountryListState(
    val isLoading: Boolean,
    val countryList: List<Arguments.AvailableCountry>,
    val isError: Boolean
) {
    /**
     * Same fields as the generated toString, but printed under the name State.
     */
    override fun toString(): String =
        "State(loading=$isLoading, countryList=$countryList, error=$isError)"
}
