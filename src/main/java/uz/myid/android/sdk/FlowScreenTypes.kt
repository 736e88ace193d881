package uz.myid.android.sdk

// Types that first-commit screens, stores and handlers of the Amirsoy, identification and
// international-transfer flows use and that stand in no file, written from their uses.

/**
 * The parameters of an Amirsoy status event ([AmirsoyEvent]): the screen it came from and the
 * event's own fields under the keys its sibling events use (AmirsoyEventParams).
 */
class AmirsoyStatusEventParams(private val event: AmirsoyEvent) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.putParam(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        sink.putParam(event.entryPoint?.value, "entry_point")
        sink.putParam(event.categoryId, "category_id")
        sink.putParam(event.recipientId, "recipient_id")
        sink.putParam(event.merchantId, "merchant_id")
    }
}

/** The add-driver form's resident list: the picked position's resident becomes the driver's (as [RelativeSelectAction] does for kinship). */
internal class ResidentSelectAction(
    private val presenter: gallenex.legacy.insurances.presenter.screens.driver.DriverScreenHolder,
    private val residents: List<gallenex.legacy.insurances.expect.models.Arguments.Resident>,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        presenter.viewModel.setResidentArguments(residents[p1])
    }
}

/** A list of [titles] dropped down from this view; the picked position goes to [onSelected], then the list closes. */
fun android.view.View.showPopup(titles: List<String>, onSelected: (Int) -> Unit): androidx.appcompat.widget.ListPopupWindow =
    androidx.appcompat.widget.ListPopupWindow(context).also { popup ->
        popup.anchorView = this
        popup.setAdapter(android.widget.ArrayAdapter(context, android.R.layout.simple_list_item_1, titles))
        popup.setOnItemClickListener { _, _, position, _ ->
            onSelected(position)
            popup.dismiss()
        }
    }

/**
 * A calendar date picker in [fragment]'s child fragments under [tag] (the picker's name when null), titled [title],
 * limited by [constraints] and open on [date]; the confirmed day goes to [datePickerCallback].
 */
fun showDatePickerDialog(
    fragment: androidx.fragment.app.Fragment,
    tag: String?,
    title: String,
    constraints: com.google.android.material.datepicker.CalendarConstraints,
    date: java.util.Date,
    datePickerCallback: (java.util.Date) -> Unit,
) {
    val picker = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
        .setTitleText(title)
        .setCalendarConstraints(constraints)
        .setSelection(date.time)
        .build()
    picker.addOnPositiveButtonClickListener { selection -> datePickerCallback(java.util.Date(selection)) }
    picker.show(fragment.childFragmentManager, tag ?: com.google.android.material.datepicker.MaterialDatePicker::class.java.simpleName)
}
