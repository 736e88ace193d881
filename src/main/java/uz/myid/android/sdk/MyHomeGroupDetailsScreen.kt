package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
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

// The pieces of the group-details screen's content (the first commit's PaymentsScreen, for
// MyHomeGroupDetailsFragment): the group's name and payment count, a payment's row, the add button;
// and the names its analytics event (the class PaymentsScreen) gives the analytics types.

/** An analytics event, its parameters' writer, the store it updates and its parameter keys. */
typealias AppAnalyticsEvent = AnalyticsEvent2
typealias EventPropertiesBuilder = MessageSink
typealias AnalyticsEventBuilder = AnalyticsStore
typealias AnalyticsParam = EventParam

/** The value that [param] holds for the events of this screen. */
fun MessageSink.valueOf(param: EventParam): Any? = resolveValue(param)

/** The parameters that the store keeps for the events after this one. */
val AnalyticsStore.params: RelationMap get() = params()

/** The group's name, and how many payments it holds once that is known. */
@Composable
internal fun PaymentsHeader(groupName: String, paymentsCount: Int?) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        AppText(text = groupName, style = AppTheme.typography.semibold14)
        if (paymentsCount != null) {
            AppText(
                text = stringResource(R.string.myhome_group_details_payments_count, paymentsCount),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}

/** A payment of the group: its icon, name, the card's last digits or the account, and its debt. */
@Composable
internal fun PaymentItem(payment: Payment, onPaymentClick: (Payment) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background)
            .clickable { onPaymentClick(payment) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon = payment.logo, modifier = Modifier.size(40.dp))
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            AppText(text = payment.name, style = AppTheme.typography.body)
            val subtitle = payment.cardLastNumbers?.let { "\u2022\u2022 $it" } ?: payment.account
            if (subtitle != null) {
                AppText(text = subtitle, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            }
        }
        payment.balance?.let {
            AppText(text = String.format("%,.2f", it / 100.0), style = AppTheme.typography.semibold14)
        }
    }
}

/** The list's key of a payment. */
internal val Payment.paymentId: String get() = id

/** A filled button of [style] and [size] with [leadingIconValue] before its [title]. */
@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    style: ButtonStyle,
    size: ButtonSize,
    leadingIconValue: IconValue?,
    @StringRes title: Int,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(size.token.height),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = style.backgroundColor(), contentColor = style.contentColor()),
    ) {
        if (leadingIconValue != null) {
            Icon(icon = leadingIconValue, modifier = Modifier.size(20.dp), tint = style.contentColor())
            Spacer(modifier = Modifier.width(8.dp))
        }
        AppText(text = stringResource(title), style = AppTheme.typography.semibold14, color = style.contentColor())
    }
}
