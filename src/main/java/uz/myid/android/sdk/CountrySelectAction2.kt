/*
 * Captures a country and a selection callback, so calling this with no arguments reports that
 * country.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.input.model.CountryModel

internal class CountrySelectAction2(
    private val onSelected: (CountryModel) -> Unit,
    private val country: CountryModel
) : () -> Unit {
    override fun invoke() {
        onSelected(country)
    }
}
