/*
 * Events for a date picker screen: show the picker with arguments, exit, or report a selection.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.picker.date.args.DatePickerArgs

interface DatePickerEvent : Marker19 {
    class ShowDatePicker(val args: DatePickerArgs) : DatePickerEvent
    data object ExitScreen : DatePickerEvent
    class ResultSelected : DatePickerEvent {
        /**
         * Read from DatePickerResultBus.instance when the event is created, since no result is
         * passed in.
         */
        val result: DatePickerResultBus = DatePickerResultBus.instance
    }
}
