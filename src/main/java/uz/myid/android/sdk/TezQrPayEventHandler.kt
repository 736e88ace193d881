package uz.myid.android.sdk

import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs

/**
 * Forwards screen effects and UI events of the QR payment screen to analytics, tagging each with
 * the entry point taken from the args.
 */
class TezQrPayEventHandler(
    val analyticsManager: AnalyticsManager,
    val args: TezQrPayArgs
): AnalyticsMessageSink<UiEvent, PaymentScreenEffect> {
    override fun onScreenShown() {}

    override fun handleLabel(label: PaymentScreenEffect) {
        // Entry point is null when the args carry no type; events are still tracked with a null
        // entry point.
        val entryPoint = args.type?.value
        when(label) {
            is PaymentScreenEffect.ShowArgsEffect -> analyticsManager.track(QrPayOpenEvent(entryPoint))
            else -> Unit
        }
    }

    override fun handleIntent(intent: UiEvent) {
        val entryPoint = args.type?.value
        // Events not listed here map to null and are not tracked.
        val event: AnalyticsEvent? = when(intent) {
            UiEvent.TrackScreenViewEvent -> QrPayTrackScreenEvent(entryPoint)
            is UiEvent.ResultEvent -> QrPayEvent(entryPoint)
            UiEvent.OnPayButtonClick -> QrPayNextStatusAction(entryPoint)
            else -> null
        }
        event?.let { analyticsManager.track(it) }
    }
}
