/*
 * Suspending task that has SkiPassCardViewModel filter the captured ticket types by the route's
 * id, passing null when there is no route.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffRoute

class SkiPassRouteLambda(
    private val executor: SkiPassCardViewModel,
    private val intentState: RouteModel2,
    private val route: SkiPassTariffRoute?
) {

    suspend fun run() {
        SkiPassCardViewModel.filterRoutes(
            executor,
            intentState.ticketTypes,
            route?.routeId
        )
    }
}
