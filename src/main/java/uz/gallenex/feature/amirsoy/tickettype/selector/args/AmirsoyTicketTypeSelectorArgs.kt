package uz.gallenex.feature.amirsoy.tickettype.selector.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.gallenex.feature.amirsoy.tickettype.selector.data.item.AmirsoyTicketTypeSelectorListItem

/** The ticket types the walking-ticket checkout offers for the chosen route (StateMappingCollector's call). */
@Parcelize
class AmirsoyTicketTypeSelectorArgs(val ticketTypeList: List<AmirsoyTicketTypeSelectorListItem>) : Parcelable
