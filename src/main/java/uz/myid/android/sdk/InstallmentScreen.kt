/*
 * Draws a full-width row with one ButtonSelect per installment item, followed by a monthly limit
 * cell. Each click goes out through two callbacks. The onEvent callback carries analytics and the
 * intent callback carries the screen action. The limit cell shows a shimmer placeholder until the
 * limit resource leaves its empty state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit
import uz.anormobile.retail.R

@Composable
fun InstallmentContent(
    state: State<InstallmentMainState>,
    intent: (InstallmentIntent) -> Unit,
    onEvent: (ScreenEventWithParams) -> Unit,
) {

    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        state.run {
            value.items.forEach { item ->
                ButtonSelect(
                    item = item,
                    modifier = Modifier.width(76.dp),
                    onClick = {
                        val screenEvent = if (item.id == "InstallmentTransfer") {
                            ScreenEventWithParams(
                                ScreenName.ANORNASIYA_BOTTOMSHEET_TRANSFERS.value,
                                EventType.INSTALLMENT_EVENT,
                                false
                            )
                        } else {
                            null
                        }
                        screenEvent?.let { onEvent(it) }
                        intent(InstallmentIntent.ItemClickAction(item))
                    },
                )
            }
            // Any resource other than EmptyResource, errors included, renders the title. A
            // SuccessResource with data 1500000 shows "1500000". A null data value or a
            // non-success resource shows "0".
            when (val limit = value.monthlyLimit) {
                Resource.EmptyResource -> Shimmer(
                    Modifier
                        .clipTo(MaterialTheme.getShapes().medium)
                        .size(76.dp, 72.dp)
                        .width(76.dp)
                )
                else -> TitleSubtitleSection(
                    title = UiText.resource(
                        R.string.installment_available_limit_month,
                        (limit as? Resource.SuccessResource<Int?>)?.data?.toString() ?: "0"
                    ),
                    subtitle = R.string.installment_main_installment_period,
                    modifier = Modifier.width(76.dp),
                    onSubtitleClick = {
                        intent(InstallmentIntent.PeriodClick)
                    },
                )
            }
        }
    }
}
