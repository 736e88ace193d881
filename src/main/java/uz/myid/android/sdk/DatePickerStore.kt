package uz.myid.android.sdk

import java.time.LocalDate
import uz.gallenex.resource.text.Text

/*
 * The date picker's store pieces that DatePickerComponent and DatePickerExecutor name and no file
 * holds, written from those two callers (not from the first commit).
 */

/** The store factory the component is given. */
typealias dz4 = StoreFactory

/** The store the component is. */
typealias Xy4<Intent, State, Label> = Store3<Intent, State, Label>

/**
 * The picker's bounds and title from its arguments and the day selected; [date] is the day the
 * picker shows: the one selected, else the lower bound.
 */
data class DatePickerState(
    val minDate: LocalDate,
    val maxDate: LocalDate?,
    val selectedDate: LocalDate?,
    val titleText: Text,
) {
    val date: LocalDate get() = selectedDate ?: minDate
}

/** What the picker's store publishes: the date chosen. */
sealed interface DatePickerLabel {
    class DateResult(val date: DateValue) : DatePickerLabel
}

/** A selected day becomes the state's selected date. */
class DatePickerReducer : Reducer<DatePickerState, CalendarEvent2> {
    override fun reduce(state: DatePickerState, message: CalendarEvent2): DatePickerState = when (message) {
        is CalendarEvent2.DateSelected -> state.copy(selectedDate = message.date)
    }
}

/** [createStore] under the names the date picker's component gives its arguments. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> StoreFactory.createStore(
    initialState: State,
    executorProvider: () -> MviStore<Intent, Action, State, Message, Label>,
    reducer: Reducer<State, Message>,
    publisher: Set<AnalyticsHandler>,
): Store3<Intent, State, Label> = createStore(initialState = initialState, executorFactory = executorProvider, observers = publisher, reducer = reducer)

/** A set of the one observer given. */
fun <T> BuilderHelper.singleton(value: T): Set<T> = singleton2(value)
