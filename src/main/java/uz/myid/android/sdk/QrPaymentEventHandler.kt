/*
 * Turns QR payment screen messages and labels into analytics events, each tagged with the entry
 * point from the screen arguments.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs

internal class QrPaymentEventHandler(
    private val analyticsManager: AnalyticsManager,
    private val args: QrPaymentMainArgs
) : AnalyticsMessageSink {

    /**
     * Only CardSelected is tracked; every other message is ignored.
     */
    override fun onMessage(message: Any?) {
        when (message) {
            is ScreenEvent8.CardSelected -> analyticsManager.track(
                AnorCheckBottomSheetAnalytics(args.entryPoint?.value)
            )
            else -> {}
        }
    }

    /**
     * Each of the four label types maps to one analytics event, and other labels are ignored. A
     * missing entryPoint passes null.
     */
    override fun onLabel(label: Any?) {
        when (label) {
            is ScreenEvent14.TrackAnorCheckDisplay -> analyticsManager.track(
                AnorCheckDisplayAnalytics(args.entryPoint?.value)
            )
            is ScreenEvent14.TrackScannerDisplay -> analyticsManager.track(
                ScannerDisplayAnalytics(args.entryPoint?.value)
            )
            is ScreenEvent14.ArgsScreen -> analyticsManager.track(
                AnorCheckArgsAnalytics(args.entryPoint?.value)
            )
            is ScreenEvent14.ExitScreen -> analyticsManager.track(
                AnorCheckExitAnalytics(args.entryPoint?.value)
            )
            else -> {}
        }
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    override fun onClear() {}
}
