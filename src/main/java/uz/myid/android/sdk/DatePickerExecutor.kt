package uz.myid.android.sdk

internal class DatePickerExecutor : MviExecutor<DatePickerIntent, Any?, DatePickerState, CalendarEvent, DatePickerLabel>() {
    override fun executeIntent(intent: DatePickerIntent, getState: Function0<DatePickerState>) {
        when (intent) {
            // Publishes the date already held in state as the result rather than changing state.
            DatePickerIntent.NoDate -> {
                publish(label = DatePickerLabel.DateResult(date = DateValue(getState().date)))
            }
            is DatePickerIntent.DateSelected -> {
                // A selection only updates state; no label is emitted until NoDate.
                dispatch(event = CalendarEvent.DateSelected(date = intent.date))
            }
        }
    }
}
