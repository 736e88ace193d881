package uz.myid.android.sdk

import uz.gallenex.uikit.view.button.Button
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffTicketType

/** The ticket types left after the chosen route, under the name SkiPassTicketTypeBinder2 reads. */
val AmirsoyReplenishVoucherState.filteredTicketTypes: List<SkiPassTariffTicketType>
    get() = filteredTicketTypeList

/** The replenish voucher screen's continue button, under the name SkiPassTicketTypeBinder2 gives it. */
val TicketTypeViewHolder.button: Button
    get() = btnSubmit
