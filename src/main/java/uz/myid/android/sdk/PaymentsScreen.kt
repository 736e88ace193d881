/*
 * Defines an analytics event for payments and the composable payments section of a group's
 * details. The composable stacks a header with the group name and payment count, a lazy payment
 * list and an add payment button, and turns each tap into a PaymentsIntent for intentConsumer.
 * Kotlin allows both to be named PaymentsScreen because one is a class and the other a function.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.myhome.common.model.Payment
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.button.ButtonSize
import uz.myid.android.sdk.ButtonStyle.SecondaryStyle

class PaymentsScreen : AppAnalyticsEvent(
    4,
    "payments_next_geopay",
    "Payments"
) {

    override val params: EventPropertiesBuilder.() -> Unit = {
        put(valueOf(AnalyticsParam.SCREEN_FROM), "screen_from")
    }

    override fun track(store: AnalyticsEventBuilder) {
        store.params.put(AnalyticsParam.SCREEN_FROM, "Payments")
    }

}

@Composable
internal fun PaymentsScreen(
    state: MyHomeGroupDetailsState,
    intentConsumer: (PaymentsIntent) -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)) {
        PaymentsHeader(state.groupName, state.paymentsCount)
        PaymentsList(
            state = state,
            modifier = Modifier.weight(1f, fill = false),
            onPaymentClick = {
                intentConsumer(PaymentsIntent.OnPaymentClick(it))
            },
        )
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            style = SecondaryStyle,
            size = ButtonSize.Medium,
            leadingIconValue = IconValue(R.drawable.icon_plus),
            title = R.string.myhome_group_details_add_payment,
            onClick = {
                intentConsumer(PaymentsIntent.OnAddPaymentClick)
            }
        )
    }
}

@Composable
internal fun PaymentsList(
    state: MyHomeGroupDetailsState,
    modifier: Modifier = Modifier,
    onPaymentClick: (Payment) -> Unit,
) {
    val itemsList: List<Payment> = state.payments

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy((2.dp)),
    ) {
        // Each item is keyed by paymentId, so ids must be unique within state.payments because
        // LazyColumn rejects duplicate keys. contentType returns null for every row, and every row
        // is a PaymentItem.
        items(itemsList.size,
            { key: Int -> itemsList[key].paymentId },
            { contentType: Int -> null }) { index: Int ->
            val payment = itemsList[index]
            PaymentItem(
                payment,
                onPaymentClick
            )
        }
    }
}
