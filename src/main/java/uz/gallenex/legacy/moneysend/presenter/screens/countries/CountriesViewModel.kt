/*
 * Exposes the country list to the screen as one state flow. load() marks the state as loading and
 * asks the use case for the list. It then either stores the returned countries with loading
 * cleared, or clears loading and raises the error flag.
 */
package uz.gallenex.legacy.moneysend.presenter.screens.countries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.CountryListState
import uz.myid.android.sdk.CountryListUseCaseImpl
import uz.myid.android.sdk.StateOwner

internal class CountriesViewModel(
    private val countryListUseCase: CountryListUseCaseImpl,
) : ViewModel(), StateOwner<CountryListState> {

    override val state: MutableStateFlow<CountryListState> =
        MutableStateFlow(CountryListState(emptyList(), true, false))

    override fun load() {
        viewModelScope.launch {
            state.update {
                // Clears any earlier error, so a retry after a failure shows progress rather than
                // the old error.
                it.copy(loading = true, error = false)
            }

            countryListUseCase.load()
                .onSuccess { data ->
                    state.update {
                        it.copy(countryList = data, loading = false, error = false)
                    }
                }.onFailure {
                    // countryList is not touched here, so countries from an earlier successful
                    // load stay visible next to the error flag.
                    state.update { currentState ->
                        currentState.copy(loading = false, error = true)
                    }
                }
        }
    }
}
