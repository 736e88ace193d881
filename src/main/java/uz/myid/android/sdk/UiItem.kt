/*
 * Models a tree of form elements to render: a calendar, a drop-down, an option, a radio group, a
 * button, or an unsupported placeholder. Drop-downs and options nest further items in children,
 * and a radio group holds its items.
 */
package uz.myid.android.sdk

internal sealed interface UiItem {

    data class CalendarData(
        val title: String,
        val selectedDate: WeekModel.SelectedDate?,
        val weekModel: WeekModel
    ) : UiItem

    data class DropDownData(
        val title: String,
        val selectedItem: DropDownItem?,
        val items: List<DropDownItem>,
        val children: List<UiItem>,
        val selectedValue: String?,
    ) : UiItem

    data class OptionData(
        val key: String,
        val title: String,
        val description: String,
        val children: List<UiItem>,
        val isSelected: Boolean,
    ) : UiItem

    data class RadioButtonData(
        val title: String,
        val items: List<UiItem>
    ) : UiItem

    data class Button(val title: String) : UiItem

    /**
     * A singleton, so every unsupported element is the same value.
     */
    data object Unsupported : UiItem

    /**
     * Not a UiItem itself; it only appears in DropDownData's items and selectedItem.
     */
    data class DropDownItem(
        val key: String,
        val value: String
    )
}
