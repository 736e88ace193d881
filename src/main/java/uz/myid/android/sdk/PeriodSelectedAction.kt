/*
 * Builds a callback that passes the period's value to the feature as PeriodSelectAction.Accept.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.select.standard.period.args.Period

fun PeriodSelectedAction(viewModel: PeriodSelectViewModel, period: Period): () -> Unit = {
    viewModel.feature.accept(PeriodSelectAction.Accept(period.value))
}
