/* Stand-in routes of the bank's API for the installment flow: the limit, the application with its review and SMS code, the issue stage and delivery, taken installments and their graphs; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.WeakHashMap

/** An installment the user took on one of their cards: [amount] sums in [months] equal monthly payments from [startDate]. */
internal class TakenInstallment(val maskedPan: String, val amount: Double, val months: Int, val startDate: LocalDate) {
    /** The monthly payments paid so far. */
    var paidMonths = 0
}

private val installments: MutableMap<BankServer, MutableMap<String, MutableList<TakenInstallment>>> =
    Collections.synchronizedMap(WeakHashMap())

private val BankServer.takenInstallments: MutableMap<String, MutableList<TakenInstallment>>
    get() = installments.getOrPut(this) { HashMap() }

/** Seeds an installment taken on [card] of [phone]'s, with the payments already due counted as paid. */
internal fun BankServer.addInstallment(phone: String, card: BankServer.Card, amount: Double, months: Int, startDate: LocalDate): TakenInstallment =
    TakenInstallment(card.maskedPan, amount, months, startDate).also { taken ->
        taken.paidMonths = (1..months).count { !startDate.plusMonths(it.toLong()).isAfter(LocalDate.now()) }
        synchronized(takenInstallments) { takenInstallments.getOrPut(phone) { mutableListOf() } += taken }
    }

private val limits: MutableMap<BankServer, MutableMap<String, Double>> = Collections.synchronizedMap(WeakHashMap())

/** Each user's installment limit (sums), for the users that have one. */
private val BankServer.installmentLimits: MutableMap<String, Double>
    get() = limits.getOrPut(this) { HashMap() }

/** Gives [phone] an installment limit of [amount] sums: what they may owe on installments at once. */
internal fun BankServer.setInstallmentLimit(phone: String, amount: Double) {
    synchronized(installmentLimits) { installmentLimits[phone] = amount }
}

/** What is left to pay on [taken]. */
private fun TakenInstallment.left(): Double = amount / months * (months - paidMonths)

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.installmentRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        !post && path == "/services/installment-ms/api/payment/graph" -> withUser(exchange) { paymentGraph(exchange, it) }
        !post && path == "/services/installment-ms/api/payment/taken" -> withUser(exchange) { takenInstallments(exchange, it) }
        !post && path == "/services/installment-ms/api/payment/limit" -> withUser(exchange) { installmentLimit(exchange, it) }
        !post && path == "/services/installment-ms/api/p2p/limit" -> withUser(exchange) { transferLimit(exchange, it) }
        post && path == "/services/installment-ms/api/application/card" -> withUser(exchange) { createInstallmentCard(exchange, it) }
        !post && path == "/services/dynamicformms/api/questionnaire" -> withUser(exchange) { questionnaire(exchange) }
        !post && path == "/services/installment-ms/api/application/review" -> withUser(exchange) { installmentReview(exchange, it) }
        post && path == "/services/installment-ms/api/application/review/confirm" -> withUser(exchange) { confirmInstallmentReview(exchange, it) }
        !post && path.startsWith("/services/dynamicformms/api/form-agents/installment/card-status/") ->
            withUser(exchange) { installmentCardStatus(exchange, it, path.substringAfterLast('/').toLongOrNull()) }
        !post && path == "/services/installment-ms/api/delivery/regions" -> withUser(exchange) { send(exchange, 200, deliveryRegions()) }
        post && path == "/services/installment-ms/api/delivery/approve" -> withUser(exchange) { approveDelivery(exchange, it) }
        post && path == "/services/installment-ms/api/card/owner" -> withUser(exchange) { cardOwner(exchange) }
        post && path == "/services/installment-ms/api/card/check" -> withUser(exchange) { checkInstallmentCard(exchange, it) }
        post && path == "/services/installment-ms/api/card/exists" -> withUser(exchange) { installmentCardsExist(exchange, it) }
        post && path == "/services/installment-ms/api/application/create" -> withUser(exchange) { createCardsApplication(exchange, it) }
        else -> return false
    }
    return true
}

/** The monthly payments of the installment taken on the card [pan] on [date]: each one's sum, what is paid of it and its due date. */
private fun BankServer.paymentGraph(exchange: HttpExchange, user: BankServer.User) {
    val pan = query(exchange, "pan").orEmpty()
    val date = query(exchange, "date").orEmpty()
    val taken = synchronized(takenInstallments) {
        takenInstallments[user.phone].orEmpty().firstOrNull { it.maskedPan == pan && it.startDate.toString() == date }
    } ?: return send(exchange, 404, error(-404, "No installment on this card for this date"))
    val monthly = taken.amount / taken.months
    val graph = JsonArray()
    for (order in 1..taken.months) {
        val paid = order <= taken.paidMonths
        graph.add(JsonObject().apply {
            addProperty("order", order)
            addProperty("amount", monthly)
            addProperty("paidAmount", if (paid) monthly else 0.0)
            addProperty("endDate", taken.startDate.plusMonths(order.toLong()).toString())
            addProperty("status", if (paid) "PAID" else "WAITING")
        })
    }
    send(exchange, 200, graph)
}

/** The user's taken installments, each with its sum, what is left, its next payment and its card. */
private fun BankServer.takenInstallments(exchange: HttpExchange, user: BankServer.User) {
    val list = JsonArray()
    synchronized(takenInstallments) { takenInstallments[user.phone].orEmpty().toList() }.forEachIndexed { index, taken ->
        val monthly = taken.amount / taken.months
        list.add(JsonObject().apply {
            addProperty("contractNumber", "INS-%06d".format(index + 1))
            addProperty("contractType", "INSTALLMENT")
            addProperty("description", "Installment card")
            addProperty("currency", "UZS")
            addProperty("contractAmount", "%.2f".format(java.util.Locale.ROOT, taken.amount))
            addProperty("contractBalanceAmount", "%.2f".format(java.util.Locale.ROOT, taken.left()))
            addProperty("contractDate", taken.startDate.toString())
            addProperty("contractEndDate", taken.startDate.plusMonths(taken.months.toLong()).toString())
            addProperty("monthCount", taken.months.toString())
            addProperty("cardNumber", taken.maskedPan)
            if (taken.paidMonths < taken.months) {
                addProperty("nextActualPaymentDate", taken.startDate.plusMonths(taken.paidMonths + 1L).toString())
                addProperty("nextActualPaymentAmount", "%.2f".format(java.util.Locale.ROOT, monthly))
            }
            addProperty("status", if (taken.paidMonths < taken.months) "ACTIVE" else "CLOSED")
            addProperty("isActive", taken.paidMonths < taken.months)
        })
    }
    send(exchange, 200, list)
}

/**
 * The limits of the user's card [pan] for 3, 6, 9 and 12 months: the user's installment limit less what
 * is left to pay on their installments. Refused for a card that isn't the user's, or a user without a limit.
 */
private fun BankServer.installmentLimit(exchange: HttpExchange, user: BankServer.User) {
    val pan = query(exchange, "pan").orEmpty()
    val card = user.cards.firstOrNull { it.maskedPan == pan || (pan.length == 16 && it.maskedPan == pan.take(6) + "******" + pan.takeLast(4)) }
        ?: return send(exchange, 200, error(-400, "The card has no installment limit"))
    val limit = synchronized(installmentLimits) { installmentLimits[user.phone] }
        ?: return send(exchange, 200, error(-400, "The card has no installment limit"))
    val owed = synchronized(takenInstallments) { takenInstallments[user.phone].orEmpty().sumOf { it.left() } }
    val available = maxOf(0.0, limit - owed)
    send(exchange, 200, ok(JsonObject().apply {
        add("limits", JsonArray().apply {
            listOf(3, 6, 9, 12).forEach { term -> add(JsonObject().apply { addProperty("term", term); addProperty("limit", available) }) }
        })
        addProperty("defaultPeriod", 6)
        addProperty("pan", card.maskedPan)
    }))
}

/**
 * The installment transfer's limits of the user's card [pan], in tiyin: for 3, 6, 9 and 12 months, from
 * 1 000 sums up to the user's installment limit less what is left to pay. Refused (400) for a card that
 * isn't the user's, or a user without a limit.
 */
private fun BankServer.transferLimit(exchange: HttpExchange, user: BankServer.User) {
    val pan = query(exchange, "pan").orEmpty()
    val card = user.cards.firstOrNull { it.maskedPan == pan }
        ?: return send(exchange, 400, error(-400, "The card has no installment limit"))
    val limit = synchronized(installmentLimits) { installmentLimits[user.phone] }
        ?: return send(exchange, 400, error(-400, "The card has no installment limit"))
    val owed = synchronized(takenInstallments) { takenInstallments[user.phone].orEmpty().sumOf { it.left() } }
    val available = (maxOf(0.0, limit - owed) * 100).toLong()
    send(exchange, 200, JsonObject().apply {
        addProperty("pan", card.maskedPan)
        addProperty("currentLimit", available)
        addProperty("isMultiTermBin", true)
        add("limits", JsonArray().apply {
            listOf(3, 6, 9, 12).forEach { term ->
                add(JsonObject().apply {
                    addProperty("period", term)
                    addProperty("minAmount", 100_000L)
                    addProperty("maxAmount", available)
                })
            }
        })
    })
}

/** An installment's card ordered at the bank: its application's id and type (PHYSICAL or VIRTUAL). */
internal class InstallmentCardApplication(val id: Long, val phone: String, val typeId: Long, val cardType: String)

private val applications: MutableMap<BankServer, MutableList<InstallmentCardApplication>> = Collections.synchronizedMap(WeakHashMap())

/** The installment card applications made on this server. */
internal val BankServer.installmentApplications: MutableList<InstallmentCardApplication>
    get() = applications.getOrPut(this) { Collections.synchronizedList(mutableListOf()) }

/** Orders the installment's card of the type chosen (physical or virtual); refused for a user without an installment limit or for another type. */
private fun BankServer.createInstallmentCard(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val cardType = body.get("cardType")?.takeIf { !it.isJsonNull }?.asString
    if (cardType != "PHYSICAL" && cardType != "VIRTUAL") return send(exchange, 200, error(-400, "Unknown card type"))
    if (synchronized(installmentLimits) { installmentLimits[user.phone] } == null) {
        return send(exchange, 200, error(-400, "The card has no installment limit"))
    }
    val typeId = body.get("typeId")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    val application = synchronized(installmentApplications) {
        InstallmentCardApplication(installmentApplications.size + 1L, user.phone, typeId, cardType).also { installmentApplications += it }
    }
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("applicationId", application.id)
        addProperty("cardType", application.cardType)
    }))
}

/** An installment application the bank approved up to [approvedAmount] sums (from [minAmount]); the user confirms it with the amount they pick. */
internal class InstallmentReview(val id: Long, val phone: String, val approvedAmount: Long, val minAmount: Long) {
    var status = "SUCCESS"
    var confirmedAmount: Long? = null
    var confirmedAt: LocalDateTime? = null
}

private val reviews: MutableMap<BankServer, MutableList<InstallmentReview>> = Collections.synchronizedMap(WeakHashMap())

/** The installment applications under review on this server. */
internal val BankServer.installmentReviews: MutableList<InstallmentReview>
    get() = reviews.getOrPut(this) { Collections.synchronizedList(mutableListOf()) }

/** Gives [phone] an application approved up to [approvedAmount] sums, waiting for their confirmation; its id. */
internal fun BankServer.addInstallmentReview(phone: String, approvedAmount: Long, minAmount: Long = 1_000_000): Long =
    synchronized(installmentReviews) {
        InstallmentReview(100L + installmentReviews.size, phone, approvedAmount, minAmount).also { installmentReviews += it }.id
    }

private fun InstallmentReview.json() = JsonObject().apply {
    addProperty("applicationId", id)
    addProperty("approvedAmount", approvedAmount)
    addProperty("minAmount", minAmount)
    addProperty("contractUrl", "/services/installment-ms/api/application/$id/contract.pdf")
    addProperty("status", status)
}

/** The user's application under review: the approved amount, the smallest one and the contract. Refused for another's or an unknown application. */
private fun BankServer.installmentReview(exchange: HttpExchange, user: BankServer.User) {
    val id = query(exchange, "applicationId")?.toLongOrNull()
    val review = synchronized(installmentReviews) { installmentReviews.firstOrNull { it.id == id && it.phone == user.phone } }
        ?: return send(exchange, 200, error(-404, "The application was not found"))
    send(exchange, 200, ok(review.json()))
}

/**
 * Confirms the user's application with the amount picked: refused outside the approved amounts or once
 * confirmed. The amount becomes the user's installment limit, and the application is CLIENT_APPROVED.
 */
private fun BankServer.confirmInstallmentReview(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val id = body.get("applicationId")?.takeIf { !it.isJsonNull }?.asLong
    val amount = body.get("amount")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    val review = synchronized(installmentReviews) { installmentReviews.firstOrNull { it.id == id && it.phone == user.phone } }
        ?: return send(exchange, 200, error(-404, "The application was not found"))
    if (review.status != "SUCCESS") return send(exchange, 200, error(-400, "The application is already confirmed"))
    if (amount < review.minAmount || amount > review.approvedAmount) {
        return send(exchange, 200, error(-400, "The amount is outside the approved limits"))
    }
    review.status = "CLIENT_APPROVED"
    review.confirmedAmount = amount
    review.confirmedAt = LocalDateTime.now()
    setInstallmentLimit(user.phone, amount.toDouble())
    send(exchange, 200, ok(review.json()))
}

/**
 * The timeline of the user's application (bare, as InstallmentCardStatusApi reads it): approved by the bank, the amount
 * confirmed by the user (with when), then the installment card's issue, processing once the user ordered a card.
 * Refused (404) for another's or an unknown application.
 */
private fun BankServer.installmentCardStatus(exchange: HttpExchange, user: BankServer.User, id: Long?) {
    val review = synchronized(installmentReviews) { installmentReviews.firstOrNull { it.id == id && it.phone == user.phone } }
        ?: return send(exchange, 404, error(-404, "The application was not found"))
    fun status(title: String, status: String, finishedAt: String? = null) = JsonObject().apply {
        addProperty("title", title)
        addProperty("status", status)
        finishedAt?.let { addProperty("finishedAt", it) }
    }
    val confirmedAt = review.confirmedAt?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
    val cardOrdered = synchronized(installmentApplications) { installmentApplications.any { it.phone == user.phone } }
    send(exchange, 200, JsonObject().apply {
        addProperty("mainTitle", "Application No. ${review.id}")
        add("statuses", JsonArray().apply {
            add(status("The bank approved up to ${review.approvedAmount} UZS", "FINISHED"))
            add(status(review.confirmedAmount?.let { "You confirmed $it UZS" } ?: "You confirm the amount", if (confirmedAt != null) "FINISHED" else "PROCESSING", confirmedAt))
            add(status("The installment card is issued", if (confirmedAt != null && cardOrdered) "PROCESSING" else "TO_DO"))
        })
        add("bannerInfo", JsonObject().apply {
            addProperty("title", "Installment card")
            addProperty("description", "Pay for purchases in equal monthly payments")
            addProperty("imageUrl", "")
        })
    })
}

/** The bank's questionnaire after an installment's card is ordered: how likely the user is to recommend the bank (RATING), then what to improve. */
private fun BankServer.questionnaire(exchange: HttpExchange) {
    fun question(id: Long, content: String, type: String, answers: List<Pair<String, Long?>>) = JsonObject().apply {
        addProperty("id", id)
        addProperty("content", content)
        addProperty("type", type)
        add("answers", JsonArray().apply {
            answers.forEachIndexed { index, (text, next) ->
                add(JsonObject().apply { addProperty("id", id * 10 + index + 1); addProperty("content", text); next?.let { addProperty("nextQuestionId", it) } })
            }
        })
    }
    send(exchange, 200, JsonArray().apply {
        add(question(1, "How likely are you to recommend us?", "RATING", (1..5).map { it.toString() to 2L }))
        add(question(2, "What could we do better?", "MULTI_CHOICE", listOf("Speed" to null, "Limits" to null, "Delivery" to null)))
    })
}

/** The start command's user: an installment limit of 10 000 000 sums and 1 200 000 taken on their first card two months ago, in 6 months. */
internal fun BankServer.seedInstallment(phone: String) {
    setInstallmentLimit(phone, 10_000_000.0)
    addInstallment(phone, users.getValue(phone).cards.first(), 1_200_000.0, 6, LocalDate.now().minusMonths(2))
}

/** The regions the installment card is delivered to, each with its districts. */
private fun deliveryRegions() = JsonArray().apply {
    listOf(
        "Tashkent" to listOf("Yunusabad", "Chilanzar", "Mirzo Ulugbek"),
        "Samarkand region" to listOf("Samarkand", "Urgut"),
    ).forEachIndexed { index, (region, districts) ->
        add(JsonObject().apply {
            addProperty("countryName", region)
            addProperty("countryCode", "%02d".format(index + 1))
            add("regions", JsonArray().apply {
                districts.forEachIndexed { d, name -> add(JsonObject().apply { addProperty("id", "${index + 1}-${d + 1}"); addProperty("name", name) }) }
            })
        })
    }
}

private val deliveries: MutableMap<BankServer, MutableMap<Long, JsonObject>> = Collections.synchronizedMap(WeakHashMap())

/** The delivery address given for each card application (by its id). */
internal val BankServer.installmentDeliveries: MutableMap<Long, JsonObject>
    get() = deliveries.getOrPut(this) { Collections.synchronizedMap(HashMap()) }

/** Takes the delivery address of the user's card application; refused for another's application or without region, district, street, house or phone. */
private fun BankServer.approveDelivery(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val id = body.get("deliveryId")?.takeIf { !it.isJsonNull }?.asLong
    if (installmentApplications.none { it.id == id && it.phone == user.phone }) return send(exchange, 404, error(-404, "The application was not found"))
    val missing = listOf("region", "district", "street", "house", "phone").filter { body.string(it).isBlank() }
    if (missing.isNotEmpty()) return send(exchange, 400, error(-400, "Fill in: " + missing.joinToString()))
    installmentDeliveries[id!!] = body
    send(exchange, 200, ok(JsonObject().apply { addProperty("deliveryId", id) }))
}

/** The holder of the card number the add card screen sends (`params.params.pan`), or that no card has it. */
private fun BankServer.cardOwner(exchange: HttpExchange) {
    val pan = read(exchange).getAsJsonObject("params")?.getAsJsonObject("params")?.string("pan").orEmpty()
    val found = findCard(pan)
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("found", found != null)
        addProperty("owner", found?.second?.cardHolder)
    }))
}

/** The card applications' cards: each user's added card numbers with their expiry, kept by the card check. */
internal val BankServer.installmentAddedCards: MutableMap<String, MutableList<String>>
    get() = addedCards.getOrPut(this) { HashMap() }

private val addedCards: MutableMap<BankServer, MutableMap<String, MutableList<String>>> = Collections.synchronizedMap(WeakHashMap())

/** Checks a card to add (`pan`, `expiry`): the bank must hold it with that expiry; a fitting card is kept for the user. */
private fun BankServer.checkInstallmentCard(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val pan = body.string("pan")
    val card = findCard(pan)?.second
    val valid = card != null && setOf(card.expireDate, card.expireDate.takeLast(2) + card.expireDate.take(2)).contains(body.string("expiry"))
    if (valid) synchronized(installmentAddedCards) { installmentAddedCards.getOrPut(user.phone) { mutableListOf() }.apply { if (pan !in this) add(pan) } }
    send(exchange, 200, ok(JsonObject().apply { addProperty("valid", valid) }))
}

/** Which of the card numbers (`pans`) the user has added for an installment. */
private fun BankServer.installmentCardsExist(exchange: HttpExchange, user: BankServer.User) {
    val added = synchronized(installmentAddedCards) { installmentAddedCards[user.phone].orEmpty().toList() }
    val pans = read(exchange).getAsJsonArray("pans")?.map { it.asString }.orEmpty()
    send(exchange, 200, ok(JsonObject().apply { addProperty("exist", pans.isNotEmpty() && pans.all { it in added }) }))
}

/** The installment applications made with the user's cards, as the add card screen sends them. */
internal val BankServer.installmentCardsApplications: MutableList<Pair<String, JsonObject>>
    get() = cardsApplications.getOrPut(this) { mutableListOf() }

private val cardsApplications: MutableMap<BankServer, MutableList<Pair<String, JsonObject>>> = Collections.synchronizedMap(WeakHashMap())

/** Keeps an application with its cards for the user and answers its number. */
private fun BankServer.createCardsApplication(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val id = synchronized(installmentCardsApplications) { installmentCardsApplications += user.phone to body; installmentCardsApplications.size }
    send(exchange, 200, ok(JsonObject().apply { addProperty("applicationId", id) }))
}
