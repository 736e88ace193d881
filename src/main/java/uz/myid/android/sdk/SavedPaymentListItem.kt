/*
 * Holds the data for one saved-payment list row, identified by listId.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

data class SavedPaymentListItem(
  val currency: Text?,
  val label: String?,
  val iconUrl: Any?,
  val id: String,
  override val listId: Any,
  val subtitle: Text?,
  val sum: Number?,
  val title: Text,
) : ListItemPayload {
  /**
   * Always returns null once requireNotNull has accepted other.
   */
  override fun calculatePayload(other: Any): Any? {
    requireNotNull(other)
    return null
  }
}
