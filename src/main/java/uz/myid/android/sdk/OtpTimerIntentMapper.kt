/*
 * Turns a stream of remaining-time values into OTP timer events. Collecting the mapper wraps the
 * downstream collector in OtpTimerEmitter and collects the upstream with it. Each value goes to
 * the executor first and is then re-emitted downstream as Unit.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class OtpTimerIntentMapper(
    val upstream: Flow<Int>,
    val timerStore: OtpTimerExecutor
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        val upstreamCollector = OtpTimerEmitter(collector, timerStore)
        upstream.collect(upstreamCollector)
    }

    class OtpTimerEmitter(val downstream: FlowCollector<Unit>, val store: OtpTimerExecutor) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val currentTime = value
            // A positive value, for example 30, updates the resend caption with that number. A
            // value of zero or below completes the timer.
            if (currentTime > 0) {
                store.accept(
                    OtpConfirmationEvent.ValueEvent(
                        StateValue.fromResource(
                            R.string.otp_input_resend_over,
                            currentTime
                        )
                    )
                )
            } else {
                store.accept(OtpConfirmationEvent.TimerCompleted)
                // The timer is over, so resending the code becomes possible.
                store.publish(OtpConfirmationLabel.ResendStateChanged(ResendState.Available))
            }
            // Emits once per upstream value, and only after the store has been updated.
            downstream.emit(Unit)
        }
    }
}
