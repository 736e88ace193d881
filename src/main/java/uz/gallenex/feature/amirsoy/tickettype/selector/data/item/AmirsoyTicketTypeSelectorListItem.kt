package uz.gallenex.feature.amirsoy.tickettype.selector.data.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One ticket type of the selector, as the walking ticket's mapper makes it (its id and name). */
@Parcelize
data class AmirsoyTicketTypeSelectorListItem(val id: Long, val name: String?) : Parcelable
