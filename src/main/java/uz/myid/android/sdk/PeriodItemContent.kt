/*
 * Draws one row of a lazy list for the period at the given index. The row label comes from a
 * string resource formatted with the period's term, the selection flag and size are set, and a
 * click action is bound to the fragment callback and that period.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import uz.gallenex.feature.installment.select.standard.period.args.Period
import uz.anormobile.retail.R

class PeriodItemContent(
    private val periods: List<Period>,
    private val callback: PeriodSelectFragment
) : ComposableItemsFunction {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer?, modifier: Int) {
        // The index must be within periods, or this throws IndexOutOfBoundsException.
        val localPeriod = periods[index]
        val periodItemModel = MonthRateViewModel.create(
            rateValue = ObjectWrapper.fromResource(R.string.installment_available_limit_month, localPeriod.term),
            isSelected = localPeriod.selected,
            size = ButtonSize2.Small
        )
        MonthRateRow(
            model = periodItemModel,
            onClick = PeriodSelectedAction(callback, localPeriod)
        )
    }

}
