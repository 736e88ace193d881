/*
 * Composable lambda object that holds the country list, current selection, search text and
 * callbacks, and draws them through CountryComposables.renderCountrySelection each time it is
 * invoked with a Composer.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import uz.gallenex.feature.upt.sending.country.model.CountryList
import uz.gallenex.feature.upt.sending.country.model.CountryModel

class CountrySelectionContent(
    private val countries: CountryList,
    private val selectedCountry: CountryModel,
    private val searchQuery: String,
    private val onSearchQueryChanged: (String) -> Unit,
    private val onCountrySelected: (CountryModel) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags2: Int
): Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The stored changedFlags gets its lowest bit set before going through
        // OverlayViewContent.spreadBits, changedFlags2 is passed as is, and the changed argument
        // of invoke is not passed on.
        CountryComposables.renderCountrySelection(
            countries,
            selectedCountry,
            searchQuery,
            onSearchQueryChanged,
            onCountrySelected,
            modifier,
            composer,
            OverlayViewContent.spreadBits(changedFlags or 1),
            changedFlags2
        )
    }
}
