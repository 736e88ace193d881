/*
 * Models the UI states of a ski pass tariff picker as a sealed interface, so a when over it can be
 * exhaustive. States without data are data objects. Each loading step pairs its list with an input
 * hint, and each selection step carries a nullable choice.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffAge
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffData
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffRoute
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffTicketType

sealed interface SkiPassTariffState {
    data object DisplayIdleScreenState : SkiPassTariffState

    data object LoadTariffsRequestLoading : SkiPassTariffState

    data object LoadTariffsRequestFailed : SkiPassTariffState

    /**
     * Label and price are both nullable, so either may be absent.
     */
    class Selection(val label: String?, val price: Long?) : SkiPassTariffState

    class TariffsLoaded(val tariffs: SkiPassTariffData, val routeInputHint: String) : SkiPassTariffState
    /**
     * The route may be null.
     */
    class RouteSelected(val route: SkiPassTariffRoute?) : SkiPassTariffState

    class AgesLoaded(val ages: List<SkiPassTariffAge>, val ageInputHint: String) : SkiPassTariffState
    class AgeSelected(val age: SkiPassTariffAge?) : SkiPassTariffState

    class TicketTypesLoaded(
        val ticketTypes: List<SkiPassTariffTicketType>,
        val ticketTypeInputHint: String
    ) : SkiPassTariffState
    /**
     * The ticket type may be null, as with the route and age selections.
     */
    class TicketTypeSelected(val ticketType: SkiPassTariffTicketType?) : SkiPassTariffState
}
