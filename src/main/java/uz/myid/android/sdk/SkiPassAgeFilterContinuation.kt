/*
 * A suspend function object that returns the ages whose routeId and ticketTypeId both match the
 * given ids, removing duplicates by name and keeping the first of each.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffAge

class SkiPassAgeFilterContinuation(
    private val ages: List<SkiPassTariffAge>,
    private val routeId: Long?,
    private val ticketTypeId: Long?,
) : suspend (CoroutineScope) -> List<SkiPassTariffAge> {
    override suspend fun invoke(scope: CoroutineScope): List<SkiPassTariffAge> {
        return ages.filter {
            // A null routeId or ticketTypeId matches nothing, so the result is empty.
            routeId != null && it.routeId == routeId &&
                    ticketTypeId != null && it.ticketTypeId == ticketTypeId
        }.distinctBy { it.name }
    }
}
