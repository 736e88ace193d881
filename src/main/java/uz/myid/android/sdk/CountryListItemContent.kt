/*
 * Adds one lazy list row per country and sends each row's click to the callback with that row's
 * country.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import uz.gallenex.feature.hermes.sending.country.model.CountryModel

/**
 * Элементы списка стран; выбранная страна отмечается флагом isSelected.
 */
internal fun LazyListScope.countryListItems(
    countries: List<CountryModel>,
    selectedCountry: CountryModel?,
    onCountryClick: (CountryModel) -> Unit
) {
    // Selection uses CountryModel equality, so a null selectedCountry leaves every row unselected.
    items(countries) { country ->
        CountryListItem(
            name = country.name,
            isSelected = country == selectedCountry,
            onClick = { onCountryClick(country) }
        )
    }
}
