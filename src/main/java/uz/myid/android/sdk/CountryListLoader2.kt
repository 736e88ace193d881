/*
 * Loads countries through the executor's repository and reports progress as CountryMessage
 * dispatches. On success it sends the mapped list, auto-selects when exactly one country exists,
 * clears loading and optionally shows a bottom sheet. On failure it sends an error built from the
 * message and clears loading.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.country.model.mapper.buildCountryBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.mapper.buildErrorModel
import uz.gallenex.feature.hermes.sending.country.model.mapper.toCountryModel

internal class CountryListLoader2(
    private val executor: HermesSendingCountryExecutor,
    private val showBottomSheet: Boolean
) {
    suspend fun load() {
        // When canLoad is false nothing is dispatched, not even a loading flag.
        if (!executor.canLoad()) return

        executor.dispatchMessage(CountryMessage.Loading(isLoading = true))

        executor.repository.get().getCountries().onSuccess { response ->
            val models = response.map { it.toCountryModel() }
            executor.dispatchMessage(CountryMessage.CountriesLoaded(countries = models))

            // With one country, that country and its first sending type are selected; an empty
            // sending type list sends only the country selection.
            if (models.size == 1) {
                models.firstOrNull()?.let {
                    executor.dispatchMessage(CountryMessage.CountrySelected(selectedCountry = it))
                    it.sendingTypeModelList.firstOrNull()?.let { sendingType ->
                        executor.dispatchMessage(CountryMessage.SendingTypeSelected(selectedSendingType = sendingType))
                    }
                }
            }

            executor.dispatchMessage(CountryMessage.Loading(isLoading = false))

            if (showBottomSheet) {
                executor.dispatchMessage(
                    CountryMessage.ShowCountryBottomSheet(countryBottomSheet = buildCountryBottomSheetModel(models))
                )
            }
        }.onFailure { error ->
            executor.dispatchMessage(CountryMessage.ShowError(error = buildErrorModel(error.message.orEmpty())))
            executor.dispatchMessage(CountryMessage.Loading(isLoading = false))
        }
    }
}
