/*
 * Holds the countries screen state in a StateFlow and refreshes it from the repository when load()
 * runs. The flag is set to loading, then the fetch result either replaces the list or sets the
 * error flag.
 */
package uz.gallenex.moneysend.presenter.screens.countries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contract.CountriesContract
import contract.CountriesState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.CountryRepository
import repositoryimpl.CountryRepositoryImpl

class CountriesViewModel(
    countryRepository: CountryRepositoryImpl
) : ViewModel(), CountriesContract {

    private val countryRepository: CountryRepository = countryRepository

    /**
     * Starts as loading with an empty list, so observers see the loading state before load() first
     * runs.
     */
    private val state = MutableStateFlow(CountriesState(countryList = emptyList(), isLoading = true, isError = false))

    override fun getState(): StateFlow<CountriesState> {
        return state
    }

    override fun load() {
        viewModelScope.launch {
            state.update {
                // Only isLoading changes here, so an earlier isError stays set until the fetch
                // ends.
                it.copy(isLoading = true)
            }
            val res = countryRepository.fetchCountries()
            if (res.isSuccess) {
                state.update {
                    // getOrThrow cannot throw in this branch because isSuccess was checked, and a
                    // success clears any earlier error.
                    it.copy(countryList = res.getOrThrow(), isLoading = false, isError = false)
                }
            }
            // On failure the previously loaded list is kept
            if (res.isFailure) {
                state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }
        }

    }
}
