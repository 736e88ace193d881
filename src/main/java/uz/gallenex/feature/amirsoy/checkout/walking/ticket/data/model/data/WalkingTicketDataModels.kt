package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.data

// The walking ticket's tariffs as the checkout reads them, written from the members that the clean
// models (clean.data.WalkingTicketData...) override.

/** The tariffs: the ages, routes and ticket types, each price row tied to its route and type by id. */
interface WalkingTicketData {
    val ages: List<WalkingTicketDataAge>
    val routes: List<WalkingTicketDataRoute>
    val ticketTypes: List<WalkingTicketDataTicketType>
}

interface WalkingTicketDataAge {
    val name: String?
    val ageId: Long
    val price: Long
    val routeId: Long
    val ticketTypeId: Long
}

interface WalkingTicketDataRoute {
    val routeId: Long
    val name: String?
}

interface WalkingTicketDataTicketType {
    val routeId: Long
    val ticketTypeId: Long
    val name: String?
}
