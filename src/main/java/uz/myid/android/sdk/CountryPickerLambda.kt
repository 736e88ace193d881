/*
 * Restartable composable lambda that calls CountryPickerContent.countryPicker again with the
 * arguments it captured whenever Compose re-invokes it.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.hermes.sending.country.model.CountryList
import uz.gallenex.feature.hermes.sending.country.model.CountryModel

class CountryPickerLambda(
    private val countryList: CountryList,
    private val countryModel: CountryModel,
    private val onCountrySelected: (CountryModel) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : Lambda(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The captured changed value is ORed with 1 and passed through updateChangedFlags, while
        // the changedFlags argument is ignored and defaults is passed unchanged.
        CountryPickerContent.countryPicker(countryList, countryModel, onCountrySelected, modifier, composer, ComposerRestartHelper.updateChangedFlags(changed or 1), defaults)
    }
}
