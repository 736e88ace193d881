/*
 * Adds one lazy list item holding a payment amount field that shows theme.paymentAmount and
 * forwards each change to onItemClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LazyListScope.asiaPayItemContent(
    theme: MyHomeCreatePaymentState,
    onItemClick: (PaymentIntent) -> Unit
) {
    item {
        PaymentAmountField(
            modifier = Modifier.padding(top = 16.dp),
            value = theme.paymentAmount,
            onValueChange = remember(onItemClick) {
                { onItemClick(it) }
            },
        )
    }
}
