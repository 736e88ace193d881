package contract

import kotlinx.coroutines.flow.StateFlow
import uz.gallenex.legacy.moneysend.expect.model.Arguments

/** What the money-send country list's view model offers its screen: the state, and a load. */
interface CountriesContract {
    fun getState(): StateFlow<CountriesState>

    fun load()
}

/** The money-send country list: the countries, whether they are loading, whether loading failed. */
data class CountriesState(
    val countryList: List<Arguments.AvailableCountry>,
    val isLoading: Boolean,
    val isError: Boolean,
)
