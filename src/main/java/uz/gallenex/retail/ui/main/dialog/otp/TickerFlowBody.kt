package uz.gallenex.retail.ui.main.dialog.otp

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import uz.myid.android.sdk.r60

class TickerFlowBody(
    val count: Int,
    val model: OrderVirtualMasterCardVerificationViewModel,
) : suspend (CoroutineScope) -> Unit {

    // Collects the one-second ticker until it completes, then updates the model once more.
    override suspend fun invoke(scope: CoroutineScope) {
        val period = 1.seconds
        val ticker = r60.C(count, period)

        // Suspends until the ticker completes, so the loading flag is cleared only after the
        // countdown ends, never while it runs.
        ticker.collect(TimerTickCollector(model))
        model.updateState(ClearLoadingOnTimerEnd)
    }
}
