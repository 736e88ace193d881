/*
 * Builds the body of a lazy-list item: a titled card whose title is a string resource formatted
 * with the debt payment count, with 24dp of space above it and 12dp below.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

/**
 * debtInfoState.value is read inside the returned lambda, so the count is taken when the item
 * composes, and a new state value recomposes the item.
 */
internal fun debtPaymentItemContent(
    debtInfoState: State<InstallmentDebtPaymentUiModel>
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))

    TitledCardScreen(
        model = TitledCardModel.create(
            ObjectWrapper.fromRes(
                R.string.installment_payment_graph_debt_payment_title,
                debtInfoState.value.debtPaymentsCount.toString()
            ),
            TitledCardStyle.Default
        )
    )

    Spacer(Modifier.height(12.dp))
}
