/* Stand-in routes of the bank's API for the ski-resort (Amirsoy) screens: ski-pass cards, vouchers, walking tickets, routes and the payments' history; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.Collections
import java.util.WeakHashMap

/** A ski-pass card of the resort: its number (WTP number), its owner and the money on it, in sums. */
internal class SkiPassCard(val cardId: Long, val wtpNumber: String, val firstName: String, val lastName: String, val birthday: String) {
    var balance = 0.0
}

/** The resort's state on one server: the cards it has issued and the cards each user has added to the app. */
internal class SkiResort {
    val cards = mutableListOf<SkiPassCard>()
    val userCards = mutableMapOf<String, MutableList<SkiPassCard>>()
    /** The walking tickets each user has paid for, the newest first. */
    val tickets = mutableMapOf<String, MutableList<WalkingTicket>>()
    /** The vouchers issued to each user: ski passes of the resort in the holder's name. */
    val vouchers = mutableMapOf<String, MutableList<SkiPassCard>>()
    /** The walking tickets' tariffs: the routes, each route's ticket types, and each type's price per age. */
    val routes = listOf(1L to "Cable car", 2L to "Gondola")
    val ticketTypes = listOf(Triple(1L, 11L, "One way"), Triple(1L, 12L, "Return"), Triple(2L, 21L, "Return"))
    /** (route, ticket type, age id, age, price in sums) */
    val prices = listOf(
        listOf(1L, 11L, 1L, "Adult", 80_000L), listOf(1L, 11L, 2L, "Child", 40_000L),
        listOf(1L, 12L, 1L, "Adult", 150_000L), listOf(1L, 12L, 2L, "Child", 75_000L),
        listOf(2L, 21L, 1L, "Adult", 200_000L), listOf(2L, 21L, 2L, "Child", 100_000L),
    )
}

/** A paid walking ticket: its journal number, its type, the person it is for, its route (pool), price and the day it is valid from. */
internal class WalkingTicket(
    val journalNumber: String, val typeName: String, val personType: String, val pool: String, val price: Long, val validFrom: String,
)

private val resorts: MutableMap<BankServer, SkiResort> = Collections.synchronizedMap(WeakHashMap())

internal val BankServer.skiResort: SkiResort get() = resorts.getOrPut(this) { SkiResort() }

/** The resort's recipient in the payments' catalogue: the app's `amirsoy_recipient_id` flag names it. */
const val AMIRSOY_RECIPIENT_ID = 9001L

/**
 * Seeds the ski resort: its recipient in the payments' catalogue (category "Leisure") and the
 * ski-pass cards that it has issued, which a user may add to the app by number.
 */
fun BankServer.seedSkiResort() {
    val category = categories.entries.firstOrNull { it.value == "Leisure" }?.key ?: ids++.also { categories[it] = "Leisure" }
    recipients[AMIRSOY_RECIPIENT_ID] = BankServer.Recipient(AMIRSOY_RECIPIENT_ID, "Amirsoy", category, 1_000.0, 50_000_000.0)
    synchronized(this) {
        skiResort.cards += SkiPassCard(ids++, "0100200300", "Aziz", "Karimov", "1990-05-12").apply { balance = 150_000.0 }
        skiResort.cards += SkiPassCard(ids++, "0100200301", "Dilnoza", "Karimova", "1992-03-01")
    }
}

private fun cardJson(card: SkiPassCard) = JsonObject().apply {
    addProperty("cardId", card.cardId)
    addProperty("wtpNumber", card.wtpNumber)
    addProperty("firstName", card.firstName)
    addProperty("lastName", card.lastName)
    addProperty("balance", card.balance)
}

private fun BankServer.tariffJson() = JsonObject().apply {
    add("routes", JsonArray().apply {
        skiResort.routes.forEach { (id, name) -> add(JsonObject().apply { addProperty("routeId", id); addProperty("name", name) }) }
    })
    add("ticketTypes", JsonArray().apply {
        skiResort.ticketTypes.forEach { (route, id, name) ->
            add(JsonObject().apply { addProperty("routeId", route); addProperty("ticketTypeId", id); addProperty("name", name) })
        }
    })
    add("ages", JsonArray().apply {
        skiResort.prices.forEach { p ->
            add(JsonObject().apply {
                addProperty("routeId", p[0] as Long); addProperty("ticketTypeId", p[1] as Long); addProperty("ageId", p[2] as Long)
                addProperty("name", p[3] as String); addProperty("price", p[4] as Long)
            })
        }
    })
}

private fun ticketJson(ticket: WalkingTicket) = JsonObject().apply {
    addProperty("personTypeName", ticket.personType)
    addProperty("price", ticket.price.toString())
    addProperty("qrCode", "AMIRSOY:${ticket.journalNumber}")
    addProperty("ticketJournalNumber", ticket.journalNumber)
    addProperty("poolName", ticket.pool)
    addProperty("ticketTypeName", ticket.typeName)
    addProperty("validFrom", ticket.validFrom)
    // The ticket's number on the resort's side: project / point of sale / serial / code (the resort's one project and till)
    addProperty("projNo", "1")
    addProperty("ticketPosNumber", "1")
    addProperty("ticketSerialNumber", ticket.journalNumber)
    addProperty("unicodeNo", "1")
}

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.skiPassRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    if (!path.startsWith("/services/amirsoy-ms/")) return false
    when {
        // The user's ski-pass cards; a card added by its number, checked against the resort's cards and its owner's name
        path == "/services/amirsoy-ms/api/v1/ski-pass/cards" && !post -> withUser(exchange) { user ->
            val cards = synchronized(this) { skiResort.userCards[user.phone].orEmpty().toList() }
            send(exchange, 200, ok(JsonArray().apply { cards.forEach { add(cardJson(it)) } }))
        }
        path == "/services/amirsoy-ms/api/v1/ski-pass/cards" -> withUser(exchange) { user -> addSkiPassCard(exchange, user) }
        // The vouchers issued to the user
        path == "/services/amirsoy-ms/api/v1/vouchers" && !post -> withUser(exchange) { user ->
            val vouchers = synchronized(this) { skiResort.vouchers[user.phone].orEmpty().toList() }
            send(exchange, 200, ok(JsonArray().apply { vouchers.forEach { add(cardJson(it)) } }))
        }
        // One of the user's vouchers, with the QR code the resort's turnstiles read
        path.startsWith("/services/amirsoy-ms/api/v1/vouchers/") && !post -> withUser(exchange) { user ->
            val id = path.substringAfterLast('/').toLongOrNull()
            val voucher = synchronized(this) { skiResort.vouchers[user.phone].orEmpty().firstOrNull { it.cardId == id } }
                ?: return@withUser send(exchange, 404, error(404, "No such voucher"))
            send(exchange, 200, ok(cardJson(voucher).apply {
                addProperty("birthday", voucher.birthday)
                addProperty("qrCode", "AMIRSOY:VOUCHER:${voucher.wtpNumber}")
            }))
        }
        // The walking tickets the user paid for, a page of `size` from `page`
        path == "/services/amirsoy-ms/api/v1/transaction/history" && !post -> withUser(exchange) { user ->
            val size = query(exchange, "size")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val page = query(exchange, "page")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val tickets = synchronized(this) { skiResort.tickets[user.phone].orEmpty().drop(page * size).take(size) }
            send(exchange, 200, ok(JsonArray().apply { tickets.forEach { add(ticketJson(it)) } }))
        }
        // The walking tickets' tariffs of a day (yyyy-MM-dd, not a past one)
        path == "/services/amirsoy-ms/api/v2/transaction/tariff" && !post -> withUser(exchange) { _ ->
            val date = runCatching { java.time.LocalDate.parse(query(exchange, "date").orEmpty()) }.getOrNull()
            if (date == null || date.isBefore(java.time.LocalDate.now().minusDays(1))) {
                return@withUser send(exchange, 400, error(400, "Choose a day from today on"))
            }
            send(exchange, 200, ok(tariffJson()))
        }
        // A sale paid from one of the user's bank cards: a walking ticket (at its tariff's price), or money put on a ski pass or voucher
        path == "/services/amirsoy-ms/api/v1/payment" && post -> withUser(exchange) { user -> payAmirsoy(exchange, user) }
        else -> send(exchange, 404, error(404, "Not found"))
    }
    return true
}

private fun BankServer.payAmirsoy(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val amount = body.get("amount")?.asLong ?: 0L
    val total = amount + (body.get("commission")?.takeIf { !it.isJsonNull }?.asLong ?: 0L)
    val params = body.getAsJsonObject("params") ?: JsonObject()
    fun param(name: String) = params.get(name)?.asString.orEmpty()
    synchronized(this) {
        val card = user.cards.firstOrNull { it.id == body.get("cardId")?.asLong }
            ?: return send(exchange, 404, error(404, "No such card"))
        if (amount <= 0) return send(exchange, 400, error(400, "Enter the amount"))
        val now = java.time.LocalDateTime.now().withNano(0).toString()
        val journalNumber: String
        val reference: Long?
        if (body.string("ticketType") == "WALKING_TICKET") {
            val price = skiResort.prices.firstOrNull {
                it[0].toString() == param("amirsoyPoolNumber") && it[1].toString() == param("amirsoyTicketType") &&
                    it[2].toString() == param("amirsoyPersonType")
            } ?: return send(exchange, 400, error(400, "No such tariff"))
            if (price[4] != amount) return send(exchange, 400, error(400, "The price is ${price[4]}"))
            if (card.balance < total) return send(exchange, 400, error(400, "Not enough money on the card"))
            journalNumber = "WT" + (100000 + ids++)
            reference = null
            val route = skiResort.routes.first { it.first == price[0] }.second
            val type = skiResort.ticketTypes.first { it.second == price[1] }.third
            skiResort.tickets.getOrPut(user.phone) { mutableListOf() }
                .add(0, WalkingTicket(journalNumber, type, price[3] as String, route, amount, param("amirsoyValidFrom")))
        } else {
            val referenceId = body.get("referenceId")?.takeIf { id -> !id.isJsonNull }?.asLong
            // A voucher without a reference is a new one, issued in the holder's name that the params give
            val newVoucher = referenceId == null && body.string("ticketType") == "VOUCHER"
            val skiPass = if (newVoucher) null else (skiResort.userCards[user.phone].orEmpty() + skiResort.vouchers[user.phone].orEmpty())
                .firstOrNull { it.cardId == referenceId }
                ?: return send(exchange, 404, error(404, "No such ski pass"))
            val holder = listOf(param("amirsoyFirstName"), param("amirsoyLastName"), param("amirsoyBirthday"))
            if (newVoucher && holder.any { it.isBlank() }) return send(exchange, 400, error(400, "Enter the voucher holder's name and birthday"))
            if (card.balance < total) return send(exchange, 400, error(400, "Not enough money on the card"))
            journalNumber = "TP" + (100000 + ids++)
            val target = skiPass ?: SkiPassCard(ids++, "07" + (10000000 + ids++), holder[0], holder[1], holder[2]).also {
                skiResort.cards += it
                skiResort.vouchers.getOrPut(user.phone) { mutableListOf() } += it
            }
            reference = target.cardId
            target.balance += amount
        }
        card.balance -= total
        send(exchange, 200, ok(JsonObject().apply {
            addProperty("ticketJournalNumber", journalNumber)
            addProperty("transactionDate", now)
            addProperty("receiverName", "Amirsoy")
            addProperty("balance", card.balance)
            reference?.let { addProperty("referenceId", it) }
        }))
    }
}

private fun BankServer.addSkiPassCard(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val number = body.string("wtpNumber").filter(Char::isDigit)
    if (number.isEmpty()) return send(exchange, 400, error(400, "Enter the card number"))
    synchronized(this) {
        val card = skiResort.cards.firstOrNull { it.wtpNumber == number }
            ?: return send(exchange, 404, error(404, "No ski pass card with this number"))
        if (!card.firstName.equals(body.string("firstName").trim(), true) || !card.lastName.equals(body.string("lastName").trim(), true)) {
            return send(exchange, 400, error(400, "The card belongs to another person"))
        }
        val mine = skiResort.userCards.getOrPut(user.phone) { mutableListOf() }
        if (mine.any { it.cardId == card.cardId }) return send(exchange, 400, error(400, "The card is already added"))
        mine += card
        send(exchange, 200, ok(cardJson(card)))
    }
}

/** Adds the resort's card [number] to the user's cards in the app, as the add screen does. */
fun BankServer.giveSkiPassCard(phone: String, number: String) = synchronized(this) {
    skiResort.userCards.getOrPut(phone) { mutableListOf() } += skiResort.cards.first { it.wtpNumber == number }
}

/** Seeds a walking ticket that the user [phone] paid for earlier (the resort's past sale, in the payments' history). */
fun BankServer.seedWalkingTicket(phone: String, typeName: String, personType: String, pool: String, price: Long, validFrom: String) =
    synchronized(this) {
        val journalNumber = "WT" + (100000 + ids++)
        skiResort.tickets.getOrPut(phone) { mutableListOf() }.add(0, WalkingTicket(journalNumber, typeName, personType, pool, price, validFrom))
        journalNumber
    }

/** Seeds a voucher that the resort issued earlier to the user [phone], in [firstName] [lastName]'s name; returns its number. */
fun BankServer.seedVoucher(phone: String, firstName: String, lastName: String, birthday: String) = synchronized(this) {
    val voucher = SkiPassCard(ids++, "07" + (10000000 + ids++), firstName, lastName, birthday)
    skiResort.cards += voucher
    skiResort.vouchers.getOrPut(phone) { mutableListOf() } += voucher
    voucher.wtpNumber
}

/**
 * Seeds a service saved to the user's home [homeName] (the home's saved payments that its older
 * screen lists by `saved-payments?category={home id}`): the payment prepared for its cheque
 * (`CreateChequeRequest2`'s fields) with its [name] in the home.
 */
fun BankServer.seedHomeService(phone: String, homeName: String, name: String, account: String) {
    val user = users.getValue(phone)
    val home = user.homes.first { it.name == homeName }
    synchronized(this) {
        user.savedPayments += home.id to JsonObject().apply {
            addProperty("operationId", (ids++).toString())
            addProperty("name", name)
            addProperty("infoDsc", account)
            addProperty("notificationPhoneNumber", phone)
            addProperty("comission", 0)
            add("extras", JsonObject().apply { addProperty("account", account) })
        }
    }
}
