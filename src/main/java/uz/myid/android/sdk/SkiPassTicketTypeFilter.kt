/*
 * Suspend function that keeps only the ticket types on the given route and drops any later entry
 * that repeats an earlier name. Example: names A, B, A on route 5 give A, B. A null routeId
 * matches only ticket types whose route is null.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffTicketType

class SkiPassTicketTypeFilter(
    private val ticketTypes: List<SkiPassTariffTicketType>,
    private val routeId: Long?,
) : suspend (CoroutineScope) -> List<SkiPassTariffTicketType> {
    override suspend fun invoke(scope: CoroutineScope): List<SkiPassTariffTicketType> {
        return ticketTypes.filter { it.routeId == routeId }
            .distinctBy { it.name }
    }
}
