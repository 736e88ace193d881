/*
 * Fills a lazy list with one entry per rate in the bottom-sheet model, and each entry's content
 * forwards selections to onRateSelected.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorRateModalBottomSheetModel

class CreditRateListBuilder(
    val model: CreditCalculatorRateModalBottomSheetModel,
    val onRateSelected: (CreditCalculatorIntent) -> Unit
) : (Rt2) -> Unit {

    override operator fun invoke(lazyListScope: Rt2) {
        val values = model.values
        val itemCount = values.size
        val contentType = RateItemContentType(values, DefaultRateContentType)
        val itemContent = RateItemContent(values, onRateSelected)
        // Passes the rate count, null, the content-type lambda and the item lambda wrapped in
        // KeyedComposableLambda; an empty values list adds no entries.
        lazyListScope.a(
            itemCount,
            null,
            contentType,
            KeyedComposableLambda(-632812321, itemContent, true)
        )
    }
}
