/*
 * Builds the date picker's store by delegating the Xy4 intent, state and label interface to a
 * store from storeFactory, which gets the given executor, a new DatePickerReducer, and the
 * observer passed through BuilderHelper.singleton as publisher.
 */
package uz.myid.android.sdk

import java.time.LocalDate
import uz.gallenex.feature.picker.date.args.DatePickerArgs

/**
 * A missing minDate falls back to today, fixed when the component is constructed; the other args
 * pass through as given.
 */
internal class DatePickerComponent(
    args: DatePickerArgs,
    executor: DatePickerExecutor,
    observer: AnalyticsHandler,
    storeFactory: dz4,
) : CalcStore,
    Xy4<DatePickerIntent, DatePickerState, DatePickerLabel> by storeFactory.createStore(
        initialState = DatePickerState(
            minDate = args.minDate ?: LocalDate.now(),
            maxDate = args.maxDate,
            selectedDate = args.selectedDate,
            titleText = args.titleText
        ),
        executorProvider = { executor },
        reducer = DatePickerReducer(),
        publisher = BuilderHelper.singleton(observer)
    )
