package uz.myid.android.sdk

import uz.gallenex.feature.microloan.parameters.data.model.CalculatorItems

/**
 * Holds the arguments of one SliderAmountItem call so it can be invoked again as a function taking
 * a Composer.
 */
class SliderAmountContent(val model: CalculatorItems.SliderAmountItemModel,
                          val amount: Long, val onValueChange: (Amount) -> Unit,
                          val changed: Int) : Function2<Composer, Int, Unit> {
    // Re-runs the slider item composable with the same arguments
    override operator fun invoke(composer: Composer, i: Int) {
        // The incoming i is ignored; the stored changed flags, with their lowest bit set, pass
        // through updateChangedFlags.
        SliderAmountItem(model, amount, onValueChange, composer, updateChangedFlags(changed or 1))
    }
}
