/*
 * Immutable list item holding an optional date range; calculatePayload always returns Unit, and
 * copyWith keeps the listId.
 */
package uz.myid.android.sdk

data class DateRangeListItem(val endDate: String?, val startDate: String?, override val listId: Any) : ListItemPayload {
   override fun calculatePayload(oldItem: Any): Any { return Unit }

   fun copyWith(endDate: String?, startDate: String?) =
     DateRangeListItem(endDate, startDate, listId)

}
