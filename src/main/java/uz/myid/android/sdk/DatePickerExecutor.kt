/*
 * Turns date picker intents into output. NoDate publishes a result label built from the date in
 * the state read at that moment. DateSelected is passed on as a message carrying the chosen date.
 */
package uz.myid.android.sdk

internal class DatePickerExecutor : MviExecutor<DatePickerIntent, Any, DatePickerState, CalendarEvent2, DatePickerLabel>() {
    override fun handleIntent(intent: DatePickerIntent, getState: Function0<DatePickerState>) {
        when (intent) {
            DatePickerIntent.NoDate -> {
                publish(label = DatePickerLabel.DateResult(date = DateValue(getState().date)))
            }
            is DatePickerIntent.DateSelected -> {
                dispatch(message = CalendarEvent2.DateSelected(date = intent.date))
            }
        }
    }
}
