/*
 * Lists the states of the ski-pass tariff flow: idle, a tariff request that is loading or has
 * failed, loaded tariffs, ages and ticket types each tagged with a requestId, and the chosen age,
 * tariff, route and ticket type. The object states carry no data, while the class states carry the
 * loaded or selected values.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffAge
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffData
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffRoute
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffTicketType

sealed interface SkiPassState {

    data object DisplayIdleScreenState : SkiPassState
    data object LoadTariffsRequestFailed : SkiPassState
    data object LoadTariffsRequestLoading : SkiPassState
    class TariffsLoaded(val tariffs: SkiPassTariffData, val requestId: Int) : SkiPassState
    /**
     * The ArrayList passed in is exposed only through the read-only List type.
     */
    class AgesLoaded(ages: ArrayList<SkiPassTariffAge>, val requestId: Int) : SkiPassState {
        val ages: List<SkiPassTariffAge> = ages
    }
    class TicketTypesLoaded(ticketTypes: ArrayList<SkiPassTariffTicketType>, val requestId: Int) : SkiPassState {
        val ticketTypes: List<SkiPassTariffTicketType> = ticketTypes
    }

    class AgeSelected(val age: SkiPassTariffAge, val value: Double, val extra: Double?) : SkiPassState
    class TariffSelected(val name: String?, val id: Long?) : SkiPassState
    class RouteSelected(val route: SkiPassTariffRoute?) : SkiPassState
    class TicketTypeSelected(val ticketType: SkiPassTariffTicketType?) : SkiPassState
}
