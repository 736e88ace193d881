/* Stand-in routes of the bank's API for transfers at home: card to card, recipients and contacts, money send abroad and receiving; joined to BankServer's routing. */
package bank

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToLong

/** The commission of a card-to-card transfer to a card of another user, in percent; between one's own cards it is free. */
internal const val P2P_COMMISSION_RATE = 1.0

/** The most that a user may send by card to card in a month, in sums. */
internal const val P2P_MONTH_LIMIT = 100_000_000.0

/** A card-to-card transfer waiting for the sender's SMS code: [amount] and [commission] in tiyin. */
internal class PendingTransfer(val id: String, val phone: String, val from: BankServer.Card, val to: String, val amount: Long, val commission: Long)

/** Each server's held transfers by id; a stopped server's go with it. */
private val pendingTransfers: MutableMap<BankServer, MutableMap<String, PendingTransfer>> = java.util.Collections.synchronizedMap(java.util.WeakHashMap())

private val BankServer.transfers: MutableMap<String, PendingTransfer>
    get() = pendingTransfers.getOrPut(this) { ConcurrentHashMap() }

/** AsiaPay receiving: the sums a rouble, the roubles a user may receive in a month, each server's payments to receive. */
internal const val ASIA_PAY_RECEIVE_RATE = 140.0
internal const val ASIA_PAY_RECEIVE_MONTH_LIMIT = 350_000L

internal class AsiaPayReceipt(val phone: String, val card: BankServer.Card, val amount: Long) {
    var paid = false
    val month: String = java.time.YearMonth.now().toString()
}

private val asiaPayReceipts: MutableMap<BankServer, MutableMap<Long, AsiaPayReceipt>> = java.util.Collections.synchronizedMap(java.util.WeakHashMap())

private val BankServer.asiaPayPayments: MutableMap<Long, AsiaPayReceipt>
    get() = asiaPayReceipts.getOrPut(this) { ConcurrentHashMap() }

private fun BankServer.asiaPayRemaining(phone: String): Long {
    val month = java.time.YearMonth.now().toString()
    return ASIA_PAY_RECEIVE_MONTH_LIMIT - asiaPayPayments.values.filter { it.phone == phone && it.month == month }.sumOf { it.amount }
}

/** Each server's recent card-to-card recipients of each user (phone), newest first. */
private val recentRecipients: MutableMap<BankServer, MutableMap<String, MutableList<JsonObject>>> =
    java.util.Collections.synchronizedMap(java.util.WeakHashMap())

private fun BankServer.recents(phone: String): MutableList<JsonObject> =
    recentRecipients.getOrPut(this) { ConcurrentHashMap() }.getOrPut(phone) { java.util.Collections.synchronizedList(mutableListOf()) }

/** Puts the card [pan] of [fio] first among the recent recipients of [phone] (a confirmed transfer does so too). */
fun BankServer.addRecentRecipient(phone: String, pan: String, fio: String) {
    val list = recents(phone)
    list.removeIf { it.get("cardNumber").asString == pan }
    list.add(0, JsonObject().apply {
        addProperty("id", ids++)
        addProperty("cardNumber", pan)
        addProperty("fio", fio)
        addProperty("titleText", fio)
        addProperty("descriptionText", pan.take(6) + "******" + pan.takeLast(4))
    })
}

/** Saves to [home] of [phone] a transfer of [amount] sums to the card [pan] of [fio], as the my-home service lists a P2P payment (the card's number its account). */
fun BankServer.addHomeTransfer(phone: String, home: BankServer.Home, pan: String, fio: String, amount: Long) {
    users.getValue(phone).savedPayments += home.id to JsonObject().apply {
        addProperty("id", (ids++).toString())
        addProperty("homeId", home.id)
        addProperty("name", fio)
        addProperty("recipientId", "")
        addProperty("amount", amount)
        addProperty("account", pan)
        add("params", JsonObject().apply {
            addProperty("recipientType", "P2P")
            addProperty("maskedPan", pan.take(6) + "******" + pan.takeLast(4))
        })
    }
}

/** Whether [card] is the one with the number, masked number or token [pan] (the bank keeps cards by their masked number). */
internal fun matches(card: BankServer.Card, pan: String): Boolean = pan.isNotEmpty() &&
    (card.token == pan || card.maskedPan == pan || (pan.length == 16 && card.maskedPan == pan.take(6) + "******" + pan.takeLast(4)))

/** The card with the number (or token) [pan] among all users' cards, with its owner. */
internal fun BankServer.findCard(pan: String): Pair<BankServer.User, BankServer.Card>? =
    users.values.firstNotNullOfOrNull { user -> user.cards.firstOrNull { matches(it, pan) }?.let { user to it } }

/** The card number in one side of a request: `params.pan`, else `params.token`, else `params.number`. */
private fun JsonObject.pan(): String {
    val params = getAsJsonObject("params") ?: return ""
    return listOf("pan", "token", "number").firstNotNullOfOrNull { key ->
        params.get(key)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
    }.orEmpty()
}

/** Each server's past transfers to contacts of each user (phone), newest first. */
private val contactTransfers: MutableMap<BankServer, MutableMap<String, MutableList<JsonObject>>> =
    java.util.Collections.synchronizedMap(java.util.WeakHashMap())

internal fun BankServer.contactHistory(phone: String): MutableList<JsonObject> =
    contactTransfers.getOrPut(this) { ConcurrentHashMap() }.getOrPut(phone) { java.util.Collections.synchronizedList(mutableListOf()) }

/** The commission, in tiyin, of sending [amount] tiyin from [user] to the card [to]. */
internal fun BankServer.commission(user: BankServer.User, to: String, amount: Long): Long =
    if (user.cards.any { matches(it, to) }) 0 else (amount * P2P_COMMISSION_RATE / 100).roundToLong()

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.transferRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        // The card-to-card form: the month's limit, the operation day, the owner of a card and the commission
        path == "/services/mbms/api/v1/p2p/transaction-limits" -> withUser(exchange) { user ->
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("id", 1)
                addProperty("username", user.phone)
                addProperty("limitAmount", P2P_MONTH_LIMIT)
                addProperty("month", java.time.LocalDate.now().monthValue)
            }))
        }
        path == "/services/mbms/api/v1/p2p/check-operation-day" -> withUser(exchange) {
            send(exchange, 200, JsonObject().apply { addProperty("open", true) })
        }
        post && path == "/services/mbms/api/v1/p2p/check-card-owner" -> withUser(exchange) {
            val pan = read(exchange).getAsJsonObject("to")?.pan().orEmpty()
            val owner = findCard(pan)?.second
            if (owner == null) send(exchange, 404, error(404, "Card not found"))
            else send(exchange, 200, ok(JsonObject().apply {
                addProperty("success", true)
                add("recipient", JsonObject().apply {
                    addProperty("name", owner.cardHolder)
                    add("data", JsonObject().apply { addProperty("fio", owner.cardHolder) })
                })
            }))
        }
        // The transfers tab's lookup of a typed card number (its answer without the envelope)
        post && path == "/services/mbms/api/card-info" -> withUser(exchange) {
            val pan = read(exchange).getAsJsonObject("to")?.pan().orEmpty()
            val card = findCard(pan)?.second
            if (card == null) send(exchange, 404, error(404, "Card not found"))
            else send(exchange, 200, JsonObject().apply {
                addProperty("bin", card.maskedPan.take(6))
                addProperty("brand", card.cardBrand)
                addProperty("recipientFullName", card.cardHolder)
            })
        }
        post && path == "/services/mbms/api/v1/p2p/calculate-commission" -> withUser(exchange) { user ->
            val body = read(exchange)
            val to = body.getAsJsonObject("to")?.let { it.get("id")?.takeUnless { id -> id.isJsonNull }?.asString ?: it.pan() }.orEmpty()
            val amount = ((body.get("amount")?.asDouble ?: 0.0) * 100).roundToLong()
            val fee = commission(user, to, amount)
            val rate = if (amount == 0L || fee > 0 || findCard(to)?.first != user) P2P_COMMISSION_RATE else 0.0
            fun side(commission: Long) = JsonObject().apply {
                addProperty("commissionAmount", commission / 100.0)
                addProperty("commission", rate)
                addProperty("currency", 860)
            }
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("amount", amount / 100.0)
                addProperty("agentTranId", body.string("agentTranId"))
                addProperty("authorized", true)
                add("sender", side(fee))
                add("recipient", side(0))
                addProperty("success", true)
                addProperty("rate", rate.toString())
                addProperty("commissionFreeAmount", 0)
                addProperty("limitMaxAmount", 0)
            }))
        }
        // The transfers tab's recent recipients (one page, by the number or name searched), newest first
        path == "/services/mbms/api/p2p-last-recipients" -> withUser(exchange) { user ->
            val search = query(exchange, "search").orEmpty()
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull() ?: 20
            val found = recents(user.phone).toList().filter { search.isEmpty() || search in it.get("cardNumber").asString || search in it.get("fio").asString }
            send(exchange, 200, JsonObject().apply { add("content", gson.toJsonTree(found.drop(page * size).take(size))) })
        }
        // A transfer from one of the user's cards: checked, then held until the code sent by SMS comes back
        post && path == "/services/mbms/api/v1/p2p/transfer" -> withUser(exchange) { user -> startTransfer(exchange, user) }
        post && path == "/services/mbms/api/v1/p2p/transfer/confirm" -> withUser(exchange) { user -> confirmTransfer(exchange, user) }
        // Money send abroad: the countries a card can send money to (a bare list; `allowed` is false where sending is stopped)
        path == "/services/limit-admin-ms/api/country/list" -> withUser(exchange) {
            send(exchange, 200, gson.toJsonTree(MONEY_SEND_COUNTRIES.map { (id, name, code, allowed) ->
                JsonObject().apply {
                    addProperty("id", id)
                    addProperty("name", name)
                    // The flag as its two regional indicator code points
                    addProperty("flag", code.map { "U+%X".format(0x1F1E6 + (it - 'A')) }.joinToString(" "))
                    addProperty("code", code)
                    addProperty("allowed", allowed)
                }
            }))
        }
        // Money send abroad: the commission tiers and limits for a recipient's card, the transfer held until its SMS code, and its payment
        post && path == "/services/money-send-ms/api/v1/money-send/get-commission-policies-limits-by-bin" -> withUser(exchange) { user ->
            send(exchange, 200, ok(JsonObject().apply {
                add("commissionPolicyList", gson.toJsonTree(listOf(mapOf("id" to 1, "fromAmount" to 0, "type" to "PERCENTAGE", "value" to MONEY_SEND_COMMISSION_RATE))))
                addProperty("oneTimeLimit", MONEY_SEND_ONE_TIME_LIMIT)
                addProperty("monthlyRemainingLimit", MONEY_SEND_MONTH_LIMIT - moneySent(user.phone))
            }))
        }
        post && path == "/services/money-send-ms/api/v1/money-send/otp-send" -> withUser(exchange) { user -> startMoneySend(exchange, user) }
        post && path == "/services/money-send-ms/api/v1/money-send/pay" -> withUser(exchange) { user -> payMoneySend(exchange, user) }
        // Transfers to a contact: the bank's operation day (open), and the user's past transfers a page at a time, newest first
        path == "/services/contactng-ms/api/v1/contact/check-operation-day" -> withUser(exchange) {
            send(exchange, 200, ok(JsonObject().apply { addProperty("open", true) }))
        }
        path == "/services/contactng-ms/api/v1/contact-user-history" -> withUser(exchange) { user ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull() ?: 10
            send(exchange, 200, ok(contactHistory(user.phone).toList().drop(page * size).take(size)))
        }
        // AsiaPay receiving (the amount input): the rouble's rate, the month's remaining roubles, a payment to one of the user's
        // cards whose page the sender in Russia pays; paying it credits the card with the roubles in sums
        !post && path == "/services/asia-pay/api/v1/course/RUB" -> withUser(exchange) {
            send(exchange, 200, JsonObject().apply { addProperty("rate", ASIA_PAY_RECEIVE_RATE) })
        }
        post && path == "/services/asia-pay/api/v1/monthly-limit/remaining" -> withUser(exchange) { user ->
            send(exchange, 200, JsonObject().apply { addProperty("remaining", asiaPayRemaining(user.phone)) })
        }
        post && path == "/services/asia-pay/api/v1/payment/create" -> withUser(exchange) { user ->
            val body = read(exchange)
            val card = user.cards.firstOrNull { it.id == body.get("cardId")?.asLong }
            val amount = body.get("amount")?.asLong ?: 0L
            when {
                card == null -> send(exchange, 400, error(400, "Unknown card"))
                amount <= 0 -> send(exchange, 400, error(400, "Enter an amount"))
                amount > asiaPayRemaining(user.phone) -> send(exchange, 400, error(400, "The amount is over the monthly limit"))
                else -> {
                    val id = asiaPayPayments.size + 1L
                    asiaPayPayments[id] = AsiaPayReceipt(user.phone, card, amount)
                    val host = exchange.requestHeaders.getFirst("Host")
                    send(exchange, 200, JsonObject().apply { addProperty("paymentId", id); addProperty("paymentUrl", "http://$host/asia-pay/pay/$id") })
                }
            }
        }
        path.startsWith("/asia-pay/pay/") -> {
            val receipt = asiaPayPayments[path.substringAfterLast('/').toLongOrNull()]
            if (receipt == null || receipt.paid) send(exchange, 404, error(404, "No such payment"))
            else {
                receipt.paid = true
                val sums = receipt.amount * ASIA_PAY_RECEIVE_RATE
                receipt.card.balance += sums
                addAsiaPayPayment(receipt.phone, "RECEIVE", sums, "AsiaPay", "", "")
                send(exchange, 200, JsonObject().apply { addProperty("paid", true) })
            }
        }
        else -> return false
    }
    return true
}

/** Holds the transfer and sends its code: the sender's card must be the user's, with the amount and the commission on it. */
private fun BankServer.startTransfer(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val fromPan = body.getAsJsonObject("from")?.pan().orEmpty()
    val to = body.getAsJsonObject("to")?.pan().orEmpty()
    val amount = ((body.get("amount")?.asDouble ?: 0.0)).roundToLong()
    val from = user.cards.firstOrNull { matches(it, fromPan) }
        ?: return send(exchange, 400, error(400, "Unknown sender card"))
    if (to.isBlank() || matches(from, to)) return send(exchange, 400, error(400, "Wrong recipient card"))
    if (amount <= 0) return send(exchange, 400, error(400, "Wrong amount"))
    if (amount > P2P_MONTH_LIMIT * 100) return send(exchange, 400, error(400, "The amount is over the limit"))
    val fee = commission(user, to, amount)
    if (from.balance * 100 < amount + fee) return send(exchange, 400, error(400, "Not enough money on the card"))
    val id = issueCode(user.phone, TRANSFER_CODE)
    transfers[id] = PendingTransfer(id, user.phone, from, to, amount, fee)
    send(exchange, 200, ok(JsonObject().apply {
        add("otpResponse", JsonObject().apply {
            addProperty("otpId", id)
            addProperty("expiryTimeSeconds", 120)
            addProperty("maskedPhoneNumber", "*".repeat(user.phone.length - 4) + user.phone.takeLast(4))
        })
    }))
}

/** Checks the code (`code` or `otp`) of a held transfer (`id` or `otpId`); a right code moves the money and answers the cheque, a wrong one is refused. */
private fun BankServer.confirmTransfer(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val id = body.string("id").ifBlank { body.string("otpId") }
    val transfer = transfers[id]?.takeIf { it.phone == user.phone }
        ?: return send(exchange, 400, error(400, "Unknown transfer"))
    val pendingCode = pending[id] ?: return send(exchange, 400, error(400, "The code has expired"))
    if (!checkCode(id, pendingCode, body.string("code").ifBlank { body.string("otp") })) return send(exchange, 400, error(-400009, "Wrong code"))
    transfers.remove(id)
    if (transfer.from.balance * 100 < transfer.amount + transfer.commission) return send(exchange, 400, error(400, "Not enough money on the card"))
    transfer.from.balance -= (transfer.amount + transfer.commission) / 100.0
    val receiver = findCard(transfer.to)
    receiver?.second?.let { it.balance += transfer.amount / 100.0 }
    addRecentRecipient(user.phone, transfer.to, receiver?.second?.cardHolder.orEmpty())
    fun side(name: String, pan: String, fee: Double?, balance: Double?) = JsonObject().apply {
        addProperty("fullName", name)
        addProperty("cardNumberMasked", pan.take(6) + "******" + pan.takeLast(4))
        addProperty("amount", transfer.amount / 100.0)
        fee?.let { addProperty("fee", it) }
        addProperty("currencyCode", 860)
        balance?.let { addProperty("balance", it) }
    }
    send(exchange, 200, ok(JsonObject().apply {
        add("p2pResponse", JsonObject().apply {
            addProperty("amount", transfer.amount / 100.0)
            addProperty("agentTranId", UUID.randomUUID().toString())
            addProperty("success", true)
            add("sender", side(transfer.from.cardHolder, transfer.from.maskedPan, transfer.commission / 100.0, transfer.from.balance))
            add("recipient", side(receiver?.second?.cardHolder.orEmpty(), transfer.to, null, null))
        })
    }))
}

/** The device key under which a transfer's code is kept (one pending transfer code a phone). */
private const val TRANSFER_CODE = "p2p-transfer"

/** A money-send country: its id, name, ISO code and whether sending there is open. */
private data class MoneySendCountry(val id: Long, val name: String, val code: String, val allowed: Boolean)

private val MONEY_SEND_COUNTRIES = listOf(
    MoneySendCountry(1, "Russia", "RU", true),
    MoneySendCountry(2, "Kazakhstan", "KZ", true),
    MoneySendCountry(3, "Turkey", "TR", true),
    MoneySendCountry(4, "Kyrgyzstan", "KG", false),
)

/** The money-send commission, in percent, and its limits in cents: one transfer, and a month. */
private const val MONEY_SEND_COMMISSION_RATE = 1.0
private const val MONEY_SEND_ONE_TIME_LIMIT = 500_000L
private const val MONEY_SEND_MONTH_LIMIT = 2_000_000L

/** The device key under which a money send's code is kept. */
private const val MONEY_SEND_CODE = "money-send"

/** Each server's money sent this month by each user (phone), in cents. */
private val moneySentByUser: MutableMap<BankServer, MutableMap<String, Long>> = java.util.Collections.synchronizedMap(java.util.WeakHashMap())

private fun BankServer.moneySent(phone: String): Long = moneySentByUser[this]?.get(phone) ?: 0L

/** Each server's receiver names (`to.params.name`) of its held money sends, by id. */
private val moneySendReceiverNames: MutableMap<BankServer, MutableMap<String, String>> = java.util.Collections.synchronizedMap(java.util.WeakHashMap())

private val BankServer.moneySendReceivers: MutableMap<String, String>
    get() = moneySendReceiverNames.getOrPut(this) { ConcurrentHashMap() }

/** Holds a money send from the user's card (`from.params.token`) to a card abroad (`to.params.pan`), `amount` in cents, and sends its code. */
private fun BankServer.startMoneySend(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val from = user.cards.firstOrNull { matches(it, body.getAsJsonObject("from")?.pan().orEmpty()) }
        ?: return send(exchange, 400, error(400, "Unknown sender card"))
    val to = body.getAsJsonObject("to")?.pan().orEmpty()
    val amount = (body.get("amount")?.asDouble ?: 0.0).roundToLong()
    if (to.length != 16) return send(exchange, 400, error(400, "Wrong recipient card"))
    if (amount <= 0) return send(exchange, 400, error(400, "Wrong amount"))
    if (amount > MONEY_SEND_ONE_TIME_LIMIT || moneySent(user.phone) + amount > MONEY_SEND_MONTH_LIMIT) return send(exchange, 400, error(400, "The amount is over the limit"))
    val fee = (amount * MONEY_SEND_COMMISSION_RATE / 100).roundToLong()
    if (from.balance * 100 < amount + fee) return send(exchange, 400, error(400, "Not enough money on the card"))
    val id = issueCode(user.phone, MONEY_SEND_CODE)
    transfers[id] = PendingTransfer(id, user.phone, from, to, amount, fee)
    moneySendReceivers[id] = body.getAsJsonObject("to")?.getAsJsonObject("params")?.get("name")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("otpId", id)
        addProperty("expiryTimeSeconds", 120)
        addProperty("maskedPhoneNumber", "*".repeat(user.phone.length - 4) + user.phone.takeLast(4))
    }))
}

/** Pays a held money send (`otpId`) with its code (`otp`): the card pays the amount and the commission; a wrong code is refused. */
private fun BankServer.payMoneySend(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val id = body.string("otpId")
    val transfer = transfers[id]?.takeIf { it.phone == user.phone }
        ?: return send(exchange, 400, error(400, "Unknown transfer"))
    val pendingCode = pending[id] ?: return send(exchange, 400, error(400, "The code has expired"))
    if (!checkCode(id, pendingCode, body.string("otp"))) return send(exchange, 400, error(-400009, "Wrong code"))
    transfers.remove(id)
    if (transfer.from.balance * 100 < transfer.amount + transfer.commission) return send(exchange, 400, error(400, "Not enough money on the card"))
    transfer.from.balance -= (transfer.amount + transfer.commission) / 100.0
    moneySentByUser.getOrPut(this) { ConcurrentHashMap() }.merge(user.phone, transfer.amount, Long::plus)
    fun row(caption: String, value: String) = mapOf("caption" to caption, "value" to value)
    send(exchange, 200, ok(mapOf(
        "totalAmount" to transfer.amount + transfer.commission,
        "currency" to transfer.from.currency,
        "previewList" to listOf(
            row("Sender", transfer.from.cardHolder),
            row("Sender's card", transfer.from.maskedPan),
            row("Receiver", moneySendReceivers.remove(id).orEmpty()),
            row("Receiver's card", transfer.to.take(6) + "******" + transfer.to.takeLast(4)),
            row("Amount", "%.2f".format(transfer.amount / 100.0)),
            row("Commission", "%.2f".format(transfer.commission / 100.0)),
        ),
    )))
}
