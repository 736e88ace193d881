/*
 * Renders a payment summary card with the total payment row, an animated paid-progress bar and the
 * balance row, each shown only when its value is non-null. DebtProgressCard only unpacks a
 * PaymentSummary into DebtProgressBars, which does all the layout.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun DebtProgressCard(
    model: PaymentSummary,
    modifier: Modifier = Modifier,
) {
    DebtProgressBars(
        totalPayment = model.totalPayment,
        balance = model.balance,
        paidPercent = model.paidPercent,
        modifier = modifier
    )
}

@Composable
fun DebtProgressBars(
    totalPayment: IdentifiedPaymentType?,
    balance: IdentifiedPaymentType?,
    paidPercent: Float?,
    modifier: Modifier = Modifier,
) {
    // A null percent animates toward 0. LinearProgressIndicator takes values from 0 to 1, so 0.4f
    // settles over 1000 ms at 40% of the track.
    val progress by animateFloatAsState(
        targetValue = paidPercent ?: 0f,
        animationSpec = tween(durationMillis = 1_000, easing = cd1.c),
        label = "DEBT_PROGRESS",
    )

    // Clip comes before background so the fill takes the card shape. Padding comes after
    // background so the 16 dp inset sits inside the coloured area.
    Column(
        modifier = modifier
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.backgroundLight)
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        if (totalPayment != null) {
            IdentifiedPaymentTypeRow(totalPayment, Modifier.fillMaxWidth())
        }
        if (paidPercent != null) {
            // Each spacer sits inside its optional block, so no gap is left when that block is
            // absent.
            Spacer(h.j(Modifier, 12.dp))
            LinearProgressIndicator(
                progress = { progress },
                modifier = h.d(Modifier.fillMaxWidth(), 4.dp)
                    .clip(RoundedCornerShape(4.dp)),
                color = AppTheme.colors.positive,
                trackColor = AppTheme.colors.progressTrack,
            )
        }
        if (balance != null) {
            Spacer(h.j(Modifier, 6.dp))
            IdentifiedPaymentTypeRow(balance, Modifier.fillMaxWidth())
        }
    }
}
