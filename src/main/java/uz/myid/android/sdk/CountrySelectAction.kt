/*
 * Zero-argument callback that holds one CountryModel and passes it to onCountrySelected when
 * invoked.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.country.model.CountryModel

class CountrySelectAction(
    @JvmField val onCountrySelected: (CountryModel) -> Unit,
    @JvmField val country: CountryModel
) : Lambda(0), Function0<Unit> {
    override fun invoke() {
        onCountrySelected.invoke(country)
    }
}
