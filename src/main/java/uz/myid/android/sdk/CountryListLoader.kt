/*
 * Loads the countries unless a load is already running, pushes the mapped list into the view state
 * and opens the country sheet, or opens an error sheet on failure. The enabled flag is set before
 * the fetch and cleared on either outcome.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.input.model.CountryListBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.input.model.mapper.buildDefaultErrorModel
import uz.gallenex.feature.astrasend.receiving.input.model.mapper.toCountryModel

suspend fun AstraSendReceivingInputPresenter.loadCountryList() {
    if (viewState.isLoading) return
    dispatchMutation(CountryListUpdateMutation.EnabledUpdate(true))

    val result = repository.get().getCountries(true)
    if (result.isSuccess) {
        val list=result.getOrThrow().map { it.toCountryModel() }

        dispatchMutation(CountryListUpdateMutation.CountryListUpdate(list))

        // Built from viewState.countryList rather than list, so it depends on the previous
        // mutation having already reached the state.
        val countryList = CountryListBottomSheetModel(
            items = viewState.countryList,
        )

        dispatchMutation(CountryListUpdateMutation.CountryListSheetUpdate(countryList))
        dispatchMutation(CountryListUpdateMutation.EnabledUpdate(false))
    }
    // Success and failure exclude each other, so only one block runs; a null message gives empty
    // error content.
    result.exceptionOrNull()?.let { error ->
        val model = buildDefaultErrorModel(
            content = error.message.orEmpty()
        )

        dispatchMutation(CountryListUpdateMutation.ErrorSheetUpdate(model))
        dispatchMutation(CountryListUpdateMutation.EnabledUpdate(false))
    }
}
