/*
 * Turns PIN screen labels into analytics screen events, each tagged with the entry point taken
 * from the PIN arguments. trackViews reports both PIN view events together. onLabel accepts only
 * PinNavigation labels and maps the main-PIN confirmation and the step into biometrics to "next"
 * events.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.auth.pin.code.api.args.AuthPinCodeArgs
import uz.myid.android.sdk.PinScreenEvent as AnalyticsScreenEvent

internal class AuthPinCodeTracker(
    private val analytics: AnalyticsManager,
    private val pinArgs: AuthPinCodeArgs,
) : AnalyticsHandler {

    override fun onLabel(label: Any?) {
        // Labels of any other type are dropped without a trace.
        if (label is PinNavigation) onLabelSelected(label)
    }

    fun trackViews() {
        // Each call sends both views in order, PIN1 then PIN2, so a second call records both
        // again.
        analytics.track(
            event =
                AnalyticsScreenEvent(
                    type = ScreenEventType.PIN1_VIEW,
                    entryPoint = pinArgs.entryPoint,
                    orderId = "",
                ),
        )
        analytics.track(
            event =
                AnalyticsScreenEvent(
                    type = ScreenEventType.PIN2_VIEW,
                    entryPoint = pinArgs.entryPoint,
                    orderId = "",
                ),
        )
    }

    fun onLabelSelected(label: PinNavigation) {
        val event =
            when (label) {
                is PinNavigation.MainPinConfirmed -> {
                    AnalyticsScreenEvent(
                        type = ScreenEventType.PIN1_NEXT_PIN2,
                        entryPoint = pinArgs.entryPoint,
                        orderId = null,
                    )
                }

                is PinNavigation.OpenBiometricAccessScreen -> {
                    AnalyticsScreenEvent(
                        type = ScreenEventType.PIN2_NEXT_BIOMETRICS,
                        entryPoint = pinArgs.entryPoint,
                        orderId = null,
                    )
                }

                else -> null
            }
        // Only the two matched labels produce an event; every other PinNavigation label falls to
        // null and nothing is tracked.
        event?.let(analytics::track)
    }
}
