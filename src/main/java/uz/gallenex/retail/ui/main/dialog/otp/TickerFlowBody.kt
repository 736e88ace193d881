package uz.gallenex.retail.ui.main.dialog.otp

import kotlin.time.Duration.Companion.seconds
import uz.myid.android.sdk.qD0
import uz.myid.android.sdk.r60

class TickerFlowBody(
    val count: Int,
    val model: OrderVirtualMasterCardVerificationViewModel,
) : suspend (qD0) -> Unit {

    // Collects the one-second ticker until it completes, then updates the model once more.
    override suspend fun invoke(scope: qD0) {
        val period = 1.seconds
        val ticker = r60.C(count, period)

        // Suspends until the ticker completes, so the loading flag is cleared only after the
        // countdown ends, never while it runs.
        ticker.collect(TimerTickCollector(model))
        model.updateState(ClearLoadingOnTimerEnd)
    }
}
