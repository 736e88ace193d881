/*
 * A composable content lambda that draws one country row by passing its captured model, click
 * handler and modifier to CountryRows.countryItem.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.astrasend.receiving.input.model.CountryModel

class CountryModelContent(
    private val model: CountryModel,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changedBars: Int,
    private val defaultBars: Int
) : Lambda(2), Function2<ComposerHandle, Int, Unit> {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Forces bit 0 of the captured mask on before spreadBits, e.g. 4 becomes 5. The changed
        // argument of invoke is not used.
        val baseline = changedBars or 1
        val spread = SdkHelpers.spreadBits(baseline)
        CountryRows.countryItem(model, onClick, modifier, composer, spread, defaultBars)
    }
}
