/*
 * Groups the age, route and ticket type lists that together make up a tariff.
 */
package uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean

import uz.myid.android.sdk.AI2

data class SkiPassTariffData(
    val ages: List<SkiPassTariffAge>,
    val routes: List<SkiPassTariffRoute>,
    val ticketTypes: List<SkiPassTariffTicketType>,
) : AI2
