/*
 * Inputs to the walking ticket flow. Tariffs, ages and ticket types arrive as loaded lists, each
 * with its input hint. A route, ticket type or age can be chosen, any of them possibly null. A
 * text and number pair can be set. Showing one of the three option lists is requested with a
 * data-free object.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketData
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataAge
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataRoute
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataTicketType

sealed interface WalkingTicketInput {
    class TariffsLoaded(
        val tariffs: WalkingTicketData,
        val routeInputHint: String,
    ) : WalkingTicketInput

    class AgesLoaded(
        val ages: List<WalkingTicketDataAge>,
        val ageInputHint: String,
    ) : WalkingTicketInput

    class TicketTypesLoaded(
        val ticketTypes: List<WalkingTicketDataTicketType>,
        val ticketTypeInputHint: String,
    ) : WalkingTicketInput

    /**
     * The route may be null, as may the ticket type and age in the two selections below.
     */
    class RouteSelected(val route: WalkingTicketDataRoute?) : WalkingTicketInput

    class TicketTypeSelected(val ticketType: WalkingTicketDataTicketType?) : WalkingTicketInput

    class AgeSelected(val age: WalkingTicketDataAge?) : WalkingTicketInput

    /**
     * Each value is nullable, so either may be absent.
     */
    class TextAndNumberSelected(val text: String?, val number: Long?) :
        WalkingTicketInput

    /**
     * Each request carries no data and is a single shared instance.
     */
    object RouteListRequested : WalkingTicketInput
    object TicketTypeListRequested : WalkingTicketInput
    object AgeListRequested : WalkingTicketInput
}
