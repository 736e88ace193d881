package uz.myid.android.sdk

// Handles the timer start intent by dispatching the timer started event.
class OtpTimerIntentCoroutine(
    val owner: OtpTimerExecutor
) : suspend (ScreenEvent2.StartTimer) -> Unit {
    override suspend fun invoke(event: ScreenEvent2.StartTimer) {
        // The content of the start event is ignored; a start request always dispatches the same
        // event.
        owner.dispatch(OtpConfirmationEvent.TimerStarted)
    }
}
