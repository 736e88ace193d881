/* Stand-in routes of the bank's API for the international transfers' providers: UPT, Hermes, AsiaPay, AstraSend and T-Bank; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDateTime
import java.time.YearMonth
import java.util.Collections
import java.util.WeakHashMap
import kotlin.math.roundToLong

/** The international transfers of each running server: each user's transfers (by phone), by provider. */
private class InternationalState {
    val transfers = HashMap<String, HashMap<String, MutableList<JsonObject>>>()
    /** UPT transfers waiting for their SMS code, by the code's hash (the OTP id). */
    val pendingUpt = HashMap<String, PendingUpt>()
    var nextId = 1L
    /** Hermes transfers by their id: opened by init, then held with an SMS code (by the code's hash). */
    val hermesInit = HashMap<Long, HermesTransfer>()
    val hermesPending = HashMap<String, HermesTransfer>()
    /** Money sent from abroad through AstraSend, waiting for its receiver, by its control number (MTCN). */
    val astraSendIncoming = HashMap<String, AstraSendIncoming>()
    /** T-Bank transfers checked (by their reference number) and those waiting for their SMS code (by the code's hash). */
    val tbankChecked = HashMap<String, TBankTransfer>()
    val tbankPending = HashMap<String, TBankTransfer>()
    /** AsiaPay payments waiting for their SMS code (by the code's hash): the paying card and the request. */
    val asiaPayPending = HashMap<String, Pair<BankServer.Card, JsonObject>>()
}

/** A transfer to a client of a Russian bank by phone: in tiyins from the card, in kopecks to the receiver. */
private class TBankTransfer(
    val reference: String, val phone: String, val receiverPhone: String, val receiverName: String,
    val participant: JsonObject, val payment: Long, val commission: Long, val receiving: Long, val rate: Double,
) {
    var card: BankServer.Card? = null
    var state = "WAITING"
    val date: String = LocalDateTime.now().withNano(0).toString()
}

/** A transfer sent to [receiverPhone] from abroad through AstraSend, in cents of [currency]; paid out once. */
private class AstraSendIncoming(
    val mtcn: String, val receiverPhone: String, val amount: Long, val currency: String,
    val senderFirstName: String, val senderLastName: String, val senderCountry: String,
) {
    var paid = false
}

/** Money sent to the user from abroad through AstraSend, which they receive with its control number (MTCN). */
fun BankServer.addAstraSendTransfer(phone: String, mtcn: String, amount: Long, currency: String, senderFirstName: String, senderLastName: String, senderCountry: String) {
    synchronized(international) {
        international.astraSendIncoming[mtcn] = AstraSendIncoming(mtcn, phone, amount, currency, senderFirstName, senderLastName, senderCountry)
    }
}

/** An AsiaPay payment of the user [phone], done: sent to ([type] SEND) or received from (RECEIVE) the Russian card [pan] of [holderName] at [bank], [amountSum] sums. */
fun BankServer.addAsiaPayPayment(phone: String, type: String, amountSum: Double, bank: String, pan: String, holderName: String) {
    val id = synchronized(international) { international.nextId++ }
    internationalTransfers(users.getValue(phone), "asiapay").add(JsonObject().apply {
        addProperty("idOrder", id); addProperty("idOrderAsiaPay", 700_000 + id); addProperty("type", type)
        addProperty("amountSum", amountSum); addProperty("createDate", LocalDateTime.now().withNano(0).toString()); addProperty("status", "successful")
        add("paymentMethod", JsonObject().apply {
            add("card", JsonObject().apply {
                addProperty("bank", bank); addProperty("country", "Russia"); addProperty("pan", pan); addProperty("holderName", holderName)
            })
        })
    })
}

/** A T-Bank transfer that the user [phone] made earlier to [receiverPhone] (one of the Russian banks' clients), [payment] tiyins, done. */
fun BankServer.addTBankTransfer(phone: String, receiverPhone: String, payment: Long) {
    val user = users.getValue(phone)
    val reference = "TB%010d".format(synchronized(international) { international.nextId++ })
    val transfer = TBankTransfer(reference, phone, receiverPhone, TBANK_CLIENTS.getValue(receiverPhone), TBANK_PARTICIPANTS.first(), payment,
        (payment * TBANK_COMMISSION_PERCENT / 100).roundToLong(), (payment / rate("RUB")).roundToLong(), rate("RUB"))
    transfer.card = user.cards.firstOrNull()
    transfer.state = "SUCCESS"
    synchronized(international) { international.tbankChecked[reference] = transfer }
    internationalTransfers(user, "tbank").add(tbankHistoryItem(transfer))
}

/** A Hermes transfer to an account of a service (a country's bank or wallet), and once sent, what it cost. */
private class HermesTransfer(val id: Long, val phone: String, val service: HermesService, val account: String, val name: String) {
    var card: BankServer.Card? = null
    var amount = 0L
    var commission = 0L
    val debit: Long get() = (amount * rate(service.currency)).roundToLong() + commission
}

/** A Hermes service: where it sends, in which currency, the smallest amount and the account's length. */
private class HermesService(val id: String, val title: String, val country: String, val currency: String, val minAmount: Long, val accountLength: Int)

/** A UPT transfer held until its code comes back: the paying card (its balance in sums), what is sent and what it costs in tiyins. */
private class PendingUpt(
    val phone: String, val card: BankServer.Card, val country: String, val receiver: String,
    val amount: Long, val currency: String, val rate: Double, val commission: Long,
) {
    val debit: Long get() = (amount * rate).roundToLong() + commission
}

private val states: MutableMap<BankServer, InternationalState> = Collections.synchronizedMap(WeakHashMap())
private val BankServer.international: InternationalState get() = states.getOrPut(this) { InternationalState() }

/** The transfers that [user] made or received through [provider] ("upt", "hermes", "asiapay", "astrasend"). */
internal fun BankServer.internationalTransfers(user: BankServer.User, provider: String): MutableList<JsonObject> =
    synchronized(international) { international.transfers.getOrPut(user.phone) { HashMap() }.getOrPut(provider) { mutableListOf() } }

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.internationalRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        // The international transfers screen's history counts (RestService), one a provider, without the envelope
        !post && path == "/services/upt/api/v1/history/count" -> withUser(exchange) { historyCount(exchange, it, "upt", "count") }
        !post && path == "/services/hermes/api/v1/history/count" -> withUser(exchange) { historyCount(exchange, it, "hermes", "count") }
        !post && path == "/services/astrasend/api/v1/history/count" -> withUser(exchange) { historyCount(exchange, it, "astrasend", "count") }
        // AsiaPay counts the payments of the phone that the app sends: the signed-in user's
        post && path == "/services/asiapay/api/v1/payments/count" -> withUser(exchange) { historyCount(exchange, it, "asiapay", "paymentCount") }
        // AsiaPay's history (AsiaPayApi): the user's payments of one direction a page at a time, and one payment by its id
        !post && path == "/services/asia-pay/api/v1/payments" -> withUser(exchange) { user ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val all = internationalTransfers(user, "asiapay").filter { it.get("type").asString == query(exchange, "type") }.asReversed()
            send(exchange, 200, JsonObject().apply {
                addProperty("lastItem", (page + 1) * size >= all.size)
                add("payments", JsonArray().apply { all.drop(page * size).take(size).forEach { add(it) } })
            })
        }
        !post && path.startsWith("/services/asia-pay/api/v1/payment/") -> withUser(exchange) { user ->
            val id = path.substringAfterLast('/').toLongOrNull()
            val payment = internationalTransfers(user, "asiapay").firstOrNull { it.get("idOrder").asLong == id }
            if (payment == null) send(exchange, 404, error(404, "No such payment")) else send(exchange, 200, payment)
        }
        // AsiaPay's sending (MyIdApiService): the SMS code for a payment from the user's card, and the payment with the code
        !post && path == "/services/asia-pay/api/v1/get-user-limits" -> withUser(exchange) { user ->
            // This month's payments count against the monthly limit; the rate is the sums a rouble
            val month = YearMonth.now().toString()
            val spent = internationalTransfers(user, "asiapay").filter { it.get("type").asString == "SEND" && it.get("createDate").asString.startsWith(month) }
                .sumOf { (it.get("amountSum").asDouble * 100).roundToLong() }
            send(exchange, 200, JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("periodType", "MONTHLY_LIMIT"); addProperty("initialAmount", ASIA_PAY_MONTH_LIMIT); addProperty("amountLeft", ASIA_PAY_MONTH_LIMIT - spent)
                    addProperty("ccyRate", rate("RUB")); addProperty("currency", "UZS")
                })
                add(JsonObject().apply { addProperty("periodType", "ONCE_LIMIT"); addProperty("initialAmount", ASIA_PAY_MONTH_LIMIT); addProperty("minInputAmount", 100_000L) })
            })
        }
        post && path == "/services/asia-pay/api/v1/otp-send" -> withUser(exchange) { asiaPayOtpSend(exchange, it) }
        post && path == "/services/asia-pay/api/v1/otp-verify" -> withUser(exchange) { asiaPayOtpVerify(exchange, it) }
        // UPT (TransferService): countries, their receipt methods, the offer, limits, rates and commission
        !post && path == "/services/upt-ms/api/v1/countries" -> withUser(exchange) {
            send(exchange, 200, JsonArray().apply { UPT_COUNTRIES.forEach { (id, name, code) -> add(JsonObject().apply {
                addProperty("id", id); addProperty("name", name); addProperty("code", code)
            }) } })
        }
        !post && path == "/services/upt-ms/api/v1/transfer-types" -> withUser(exchange) { uptTransferTypes(exchange) }
        !post && path == "/services/upt-ms/api/v1/get-offer-link" -> withUser(exchange) {
            send(exchange, 200, JsonObject().apply { addProperty("value", "$baseUrl/documents/upt-offer") })
        }
        !post && path == "/services/mbms/api/v1/is-customer-blocked" -> withUser(exchange) {
            send(exchange, 200, JsonObject().apply { addProperty("isCustomerInBlackList", false) })
        }
        !post && path == "/services/upt-ms/api/v1/limits" -> withUser(exchange) { uptLimits(exchange, it) }
        post && path == "/services/upt-ms/api/v1/transactions/exchange-rate" -> withUser(exchange) {
            val body = read(exchange)
            val rate = rate(body.string("receiverCurrency")) / rate(body.string("senderCurrency").ifBlank { "UZS" })
            send(exchange, 200, JsonObject().apply { addProperty("rate", rate) })
        }
        post && path == "/services/upt-ms/api/v1/transactions/commission-fee" -> withUser(exchange) {
            val body = read(exchange)
            val amount = body.get("amount")?.asLong ?: 0L
            send(exchange, 200, JsonObject().apply {
                addProperty("amount", uptCommission(amount, rate(body.string("receiverCurrency"))))
                addProperty("currency", "UZS")
            })
        }
        // UPT sending: held with an SMS code, then the card pays and the transfer joins the history
        post && path == "/services/upt-ms/api/v1/transactions/request-otp" -> withUser(exchange) { uptRequestOtp(exchange, it) }
        post && path == "/services/upt-ms/api/v1/transactions/confirm" -> withUser(exchange) { uptConfirm(exchange, it) }
        !post && path == "/services/upt-ms/api/v1/transactions/history" -> withUser(exchange) { uptHistory(exchange, it) }
        !post && path.startsWith("/services/upt-ms/api/v1/transactions/") -> withUser(exchange) { user ->
            val id = path.substringAfterLast('/').toLongOrNull()
            val transfer = internationalTransfers(user, "upt").firstOrNull { it.get("transactionId").asLong == id }
            if (transfer == null) send(exchange, 404, error(404, "Unknown transfer")) else send(exchange, 200, transfer.uptDated())
        }
        // Hermes (HermesApi): countries with their services, a transfer opened, priced, held with an SMS code and confirmed
        !post && path == "/services/hermes-ms/api/v1/countries" -> withUser(exchange) { hermesCountries(exchange) }
        post && path == "/services/hermes-ms/api/v1/transactions/init" -> withUser(exchange) { hermesInit(exchange, it) }
        post && path == "/services/hermes-ms/api/v1/transactions/get-commission-rate" -> withUser(exchange) {
            send(exchange, 200, JsonObject().apply { addProperty("commissionRate", HERMES_COMMISSION_PERCENT) })
        }
        post && path == "/services/hermes-ms/api/v1/transactions/request-otp" -> withUser(exchange) { hermesRequestOtp(exchange, it) }
        post && path == "/services/hermes-ms/api/v1/transactions/confirm" -> withUser(exchange) { hermesConfirm(exchange, it) }
        !post && path == "/services/hermes-ms/api/v1/transactions/history" -> withUser(exchange) { user ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val all = internationalTransfers(user, "hermes").asReversed()
            send(exchange, 200, JsonObject().apply {
                addProperty("lastItem", (page + 1) * size >= all.size)
                add("transactions", JsonArray().apply { all.drop(page * size).take(size).forEach { t -> add(JsonObject().apply {
                    addProperty("transactionId", t.get("transactionId").asLong); addProperty("receiverFullName", t.get("receiverFullName").asString)
                    addProperty("country", t.get("country")?.asString ?: ""); addProperty("status", t.get("status").asString)
                    addProperty("senderAmount", t.get("senderAmount").asLong); addProperty("senderCurrency", t.get("senderCurrency").asString)
                    addProperty("transactionDateTime", LocalDateTime.parse(t.get("transactionDate").asString).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")))
                }) } })
            })
        }
        !post && path.startsWith("/services/hermes-ms/api/v1/transactions/") -> withUser(exchange) { user ->
            val id = path.substringAfterLast('/')
            val transfer = internationalTransfers(user, "hermes").firstOrNull { it.get("transactionId").asString == id }
            if (transfer == null) send(exchange, 404, error(404, "Unknown transfer")) else send(exchange, 200, transfer.deepCopy().apply {
                addProperty("transactionDateTime", LocalDateTime.parse(get("transactionDate").asString).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")))
            })
        }
        // AstraSend (AstraSendApi): receiving money sent from abroad, by its control number, to a card or a currency account
        !post && path == "/services/astra-send/api/v1/countries" -> withUser(exchange) {
            send(exchange, 200, JsonArray().apply { ASTRASEND_COUNTRIES.forEach { (num, alpha, name) -> add(JsonObject().apply {
                addProperty("numCode", num); addProperty("alphaCode", alpha); addProperty("name", name)
            }) } })
        }
        !post && path == "/services/astra-send/api/v1/get-offer-link" -> withUser(exchange) {
            send(exchange, 200, JsonObject().apply { addProperty("link", "$baseUrl/documents/astrasend-offer") })
        }
        post && path == "/services/astra-send/api/v1/exchange-rate" -> withUser(exchange) {
            val body = read(exchange)
            // Paid out in sums at the bank's buying rate (one per cent under its selling rate); in the currency itself at 1
            val toSums = body.string("processType").uppercase() != "ACCOUNT"
            send(exchange, 200, JsonObject().apply { addProperty("rate", if (toSums) rate(body.string("currency")) * 0.99 else 1.0) })
        }
        post && path == "/services/astra-send/api/v1/receive-money/check" -> withUser(exchange) { user ->
            val body = read(exchange)
            val incoming = synchronized(international) { international.astraSendIncoming[body.string("mtcn").trim()] }
                ?.takeIf { it.receiverPhone == user.phone && !it.paid }
            send(exchange, 200, JsonObject().apply {
                if (incoming == null) add("errorData", JsonObject().apply {
                    addProperty("code", 404); addProperty("message", "No transfer with this control number")
                    addProperty("details", "Check the control number that the sender gave you")
                }) else add("successData", JsonObject().apply {
                    addProperty("amount", incoming.amount); addProperty("currency", incoming.currency)
                    add("sender", JsonObject().apply { addProperty("firstName", incoming.senderFirstName); addProperty("lastName", incoming.senderLastName) })
                    add("senderCountry", astraSendCountry(incoming.senderCountry))
                    add("receiver", JsonObject().apply { addProperty("firstName", user.phone); addProperty("lastName", "") })
                    add("receiverCountry", astraSendCountry("UZ"))
                })
            })
        }
        post && path == "/services/astra-send/api/v1/receive-money/confirm" -> withUser(exchange) { astraSendConfirm(exchange, it) }
        !post && path == "/services/astra-send/api/v1/operations/history" -> withUser(exchange) { user ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val side = query(exchange, "operationType")
            val all = internationalTransfers(user, "astrasend").filter { side.isNullOrBlank() || it.get("operationType").asString == side }.asReversed()
            send(exchange, 200, JsonObject().apply {
                addProperty("lastItem", (page + 1) * size >= all.size)
                // Dates as the service writes them: "dd.MM.yyyy HH:mm"
                add("operations", JsonArray().apply { all.drop(page * size).take(size).forEach { add(it.deepCopy().apply {
                    addProperty("date", LocalDateTime.parse(get("date").asString).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")))
                }) } })
            })
        }
        // T-Bank (TinkoffApi): Russian banks' clients found by phone, a transfer checked, its code sent, paid, its status and the history
        !post && path == "/services/tinkoff-service/api/v1/participant/list" -> withUser(exchange) {
            send(exchange, 200, ok(JsonArray().apply { TBANK_PARTICIPANTS.forEach { add(it) } }))
        }
        post && path == "/services/tinkoff-service/api/v1/receiver/list" -> withUser(exchange) {
            val phone = read(exchange).string("phoneNumber").filter(Char::isDigit)
            val name = TBANK_CLIENTS[phone]
            send(exchange, 200, ok(JsonObject().apply { add("clientList", JsonArray().apply {
                if (name != null) TBANK_PARTICIPANTS.forEach { add(tbankReceiver(phone, name, it)) }
            }) }))
        }
        post && path == "/services/tinkoff-service/api/v1/receiver/available" -> withUser(exchange) {
            val phone = read(exchange).string("receiverPhoneNumber").filter(Char::isDigit)
            val name = TBANK_CLIENTS[phone] ?: return@withUser send(exchange, 400, error(400, "The receiver is not a client of this bank"))
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("receiverPhoneNumber", phone); addProperty("receiverName", name)
                add("transferState", tbankState("SUCCESS"))
            }))
        }
        post && path == "/services/tinkoff-service/api/v1/exchange/rate" -> withUser(exchange) {
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("minLimit", 100.0); addProperty("buyRate", rate("RUB")); addProperty("onceLimit", 150_000.0)
                addProperty("dayLimit", 300_000.0); addProperty("monthLimit", 600_000.0); addProperty("commissionRate", TBANK_COMMISSION_PERCENT)
            }))
        }
        post && path == "/services/tinkoff-service/api/v1/transfer/check" -> withUser(exchange) { tbankCheck(exchange, it) }
        post && path == "/services/tinkoff-service/api/v1/otp-send" -> withUser(exchange) { tbankOtpSend(exchange, it) }
        post && path == "/services/tinkoff-service/api/v1/pay" -> withUser(exchange) { tbankPay(exchange, it) }
        post && path == "/services/tinkoff-service/api/v1/transfer/status" -> withUser(exchange) { user ->
            val reference = read(exchange).string("originatorReferenceNumber")
            val transfer = synchronized(international) { international.tbankChecked[reference] }?.takeIf { it.phone == user.phone }
            if (transfer == null) send(exchange, 404, error(404, "Unknown transfer")) else send(exchange, 200, ok(tbankStatus(transfer)))
        }
        !post && path == "/services/tinkoff-service/api/v1/transfer/history" -> withUser(exchange) { user ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val all = internationalTransfers(user, "tbank").asReversed()
            send(exchange, 200, ok(JsonArray().apply { all.drop(page * size).take(size).forEach { add(it) } }))
        }
        else -> return false
    }
    return true
}

/** The Russian banks that receive by phone, and their clients (phone, name). */
private val TBANK_PARTICIPANTS = listOf(
    JsonObject().apply {
        addProperty("order", "1"); addProperty("localizedName", "T-Bank"); addProperty("logo", ""); addProperty("country", "RU")
        addProperty("displayFee", 1.0f); addProperty("participantId", 1L); add("currencies", JsonArray().apply { add("RUB") })
    },
)
private val TBANK_CLIENTS = mapOf("79161234567" to "Ivan P.", "79267654321" to "Olga S.")

private const val TBANK_COMMISSION_PERCENT = 1.0

private fun tbankState(state: String, message: String = "") = JsonObject().apply {
    addProperty("state", state); addProperty("errorCode", 0); addProperty("errorMessage", message)
}

private fun tbankReceiver(phone: String, name: String, participant: JsonObject) = JsonObject().apply {
    add("identification", JsonObject().apply { addProperty("type", "PHONE"); addProperty("value", phone) })
    addProperty("displayName", name); add("participant", participant); add("currencies", JsonArray().apply { add("RUB") })
}

private fun amount(value: Long, currency: String) = JsonObject().apply { addProperty("amount", value); addProperty("currency", currency) }

/** Prices a transfer of [paymentAmount] tiyins to a client (found by phone): what arrives in roubles and the commission. */
private fun BankServer.tbankCheck(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val phone = body.string("receiverPhoneNumber").filter(Char::isDigit)
    val name = TBANK_CLIENTS[phone] ?: return send(exchange, 400, error(400, "The receiver is not a client of this bank"))
    val payment = body.getAsJsonObject("paymentAmount")?.get("amount")?.asLong ?: 0L
    if (payment < 100 * 100 * rate("RUB")) return send(exchange, 400, error(400, "The amount is below the minimum"))
    val participant = body.getAsJsonObject("participant") ?: TBANK_PARTICIPANTS.first()
    val reference = "TB%010d".format(synchronized(international) { international.nextId++ })
    val transfer = TBankTransfer(reference, user.phone, phone, name, participant, payment,
        (payment * TBANK_COMMISSION_PERCENT / 100).roundToLong(), (payment / rate("RUB")).roundToLong(), rate("RUB"))
    synchronized(international) { international.tbankChecked[reference] = transfer }
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("platformReferenceNumber", reference)
        add("originator", JsonObject().apply { add("identification", JsonObject().apply { addProperty("type", "PHONE"); addProperty("value", user.phone) }) })
        add("receiver", tbankReceiver(phone, name, participant)); addProperty("sender", user.phone)
        add("paymentAmount", amount(payment, "UZS")); add("settlementAmount", amount(transfer.receiving, "RUB"))
        add("receivingAmount", amount(transfer.receiving, "RUB")); add("commissionAmount", amount(transfer.commission, "UZS"))
        addProperty("checkDate", transfer.date)
        add("conversionRateBuy", JsonObject().apply {
            addProperty("originatorCurrency", "UZS"); addProperty("settlementCurrency", "RUB"); addProperty("rate", transfer.rate); addProperty("baseRate", transfer.rate)
        })
        add("transferState", tbankState("WAITING"))
    }))
}

/** Checks the paying card (the user's, by its token) against the amount in tiyins and sends the code (AsiaPay answers without the envelope). */
private fun BankServer.asiaPayOtpSend(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val sender = body.getAsJsonObject("sender") ?: return send(exchange, 400, error(400, "No sender"))
    val card = user.cards.firstOrNull { it.token == sender.string("token") } ?: return send(exchange, 400, error(400, "Unknown paying card"))
    // Only a fully identified client sends: AsiaPay's code 0 asks the others to complete their identification
    if (user.role != "ROLE_FULL_CLIENT") return send(exchange, 400, error(0, "Complete your identification to send transfers"))
    val amount = sender.get("amount")?.asLong ?: 0L
    if (amount <= 0 || body.getAsJsonObject("receiver")?.string("cardNumber").isNullOrEmpty()) return send(exchange, 400, error(400, "Wrong payment"))
    if (card.balance * 100 < amount) return send(exchange, 400, error(400, "Not enough money on the card"))
    val otpId = issueCode(user.phone, ASIA_PAY_CODE)
    synchronized(international) { international.asiaPayPending[otpId] = card to body }
    send(exchange, 200, JsonObject().apply {
        addProperty("otpId", otpId); addProperty("maskedPhoneNumber", "*".repeat(user.phone.length - 4) + user.phone.takeLast(4))
        addProperty("expiryTimeSeconds", 120)
    })
}

/** A right code makes the card pay and the payment join the user's AsiaPay history; a wrong one is refused. */
private fun BankServer.asiaPayOtpVerify(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val otpId = body.string("otpId")
    val (card, request) = synchronized(international) { international.asiaPayPending[otpId] } ?: return send(exchange, 400, error(400, "Unknown payment"))
    val pendingCode = pending[otpId] ?: return send(exchange, 400, error(400, "The code has expired"))
    if (!checkCode(otpId, pendingCode, body.string("otp"))) return send(exchange, 400, error(-400009, "Wrong code"))
    synchronized(international) { international.asiaPayPending.remove(otpId) }
    val amount = request.getAsJsonObject("sender").get("amount").asLong
    if (card.balance * 100 < amount) return send(exchange, 400, error(400, "Not enough money on the card"))
    card.balance -= amount / 100.0
    val receiver = request.getAsJsonObject("receiver")
    addAsiaPayPayment(user.phone, "SEND", amount / 100.0, "", receiver.string("cardNumber").orEmpty(), "")
    send(exchange, 200, JsonObject().apply {
        addProperty("transactionId", internationalTransfers(user, "asiapay").last().get("idOrder").asLong.toString())
        addProperty("status", "successful"); addProperty("rate", request.get("exchangeRate")?.asDouble ?: rate("RUB"))
        add("sender", JsonObject().apply { addProperty("amount", amount); addProperty("maskedPan", card.maskedPan); addProperty("name", card.name) })
        add("receiver", receiver)
    })
}

private const val ASIA_PAY_CODE = "asia-pay-payment"
/** The monthly limit of AsiaPay payments, in tiyins. */
private const val ASIA_PAY_MONTH_LIMIT = 5_000_000_000L

/** Takes the paying card (the user's, by its token) for a checked transfer, checks its balance and sends the code. */
private fun BankServer.tbankOtpSend(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val transfer = synchronized(international) { international.tbankChecked[body.string("platformReferenceNumber")] }
        ?.takeIf { it.phone == user.phone && it.state == "WAITING" } ?: return send(exchange, 400, error(400, "Unknown transfer"))
    val params = body.getAsJsonObject("params") ?: JsonObject()
    val card = user.cards.firstOrNull { it.token == params.string("token") }
        ?: return send(exchange, 400, error(400, "Unknown paying card"))
    if (card.balance * 100 < transfer.payment + transfer.commission) return send(exchange, 400, error(400, "Not enough money on the card"))
    transfer.card = card
    val otpId = issueCode(user.phone, TBANK_CODE)
    synchronized(international) { international.tbankPending[otpId] = transfer }
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("otpId", otpId); addProperty("maskedPhoneNumber", "*".repeat(user.phone.length - 4) + user.phone.takeLast(4))
        addProperty("expiryTimeSeconds", 120)
    }))
}

/** A right code makes the card pay and the transfer succeed; a wrong one is refused. */
private fun BankServer.tbankPay(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val otpId = body.string("otpId")
    val transfer = synchronized(international) { international.tbankPending[otpId] }?.takeIf { it.phone == user.phone }
        ?: return send(exchange, 400, error(400, "Unknown transfer"))
    val pendingCode = pending[otpId] ?: return send(exchange, 400, error(400, "The code has expired"))
    if (!checkCode(otpId, pendingCode, body.string("otp"))) return send(exchange, 400, error(-400009, "Wrong code"))
    synchronized(international) { international.tbankPending.remove(otpId) }
    val card = transfer.card!!
    if (card.balance * 100 < transfer.payment + transfer.commission) return send(exchange, 400, error(400, "Not enough money on the card"))
    card.balance -= (transfer.payment + transfer.commission) / 100.0
    transfer.state = "SUCCESS"
    internationalTransfers(user, "tbank").add(tbankHistoryItem(transfer))
    send(exchange, 200, ok(tbankStatus(transfer)))
}

private fun tbankHistoryItem(transfer: TBankTransfer) = JsonObject().apply {
    addProperty("originatorReferenceNumber", transfer.reference); addProperty("transactionDate", transfer.date)
    addProperty("status", transfer.state); addProperty("receiverPhoneNumber", transfer.receiverPhone)
    addProperty("paymentAmount", transfer.payment); addProperty("displayName", transfer.receiverName); add("participant", transfer.participant)
}

private fun BankServer.tbankStatus(transfer: TBankTransfer) = JsonObject().apply {
    addProperty("platformReferenceNumber", transfer.reference)
    add("receiver", tbankReceiver(transfer.receiverPhone, transfer.receiverName, transfer.participant))
    addProperty("receiverPhoneNumber", transfer.receiverPhone); addProperty("receiverName", transfer.receiverName)
    addProperty("participantName", transfer.participant.string("localizedName")); addProperty("logo", "")
    addProperty("originatorFullName", transfer.card?.cardHolder.orEmpty()); addProperty("rate", transfer.rate)
    addProperty("paymentType", transfer.card?.token.orEmpty())
    add("paymentAmount", amount(transfer.payment, "UZS")); add("receivingAmount", amount(transfer.receiving, "RUB"))
    add("commissionAmount", amount(transfer.commission, "UZS")); addProperty("transferDate", transfer.date)
    add("transferState", tbankState(transfer.state)); addProperty("ofdId", if (transfer.state == "SUCCESS") ofdReceiptId(transfer.phone, transfer.reference, transfer.payment) else "")
}

/** The device key under which a T-Bank transfer's code is kept. */
private const val TBANK_CODE = "tbank-transfer"

private val ASTRASEND_COUNTRIES = listOf(Triple("643", "RU", "Russia"), Triple("840", "US", "United States"), Triple("860", "UZ", "Uzbekistan"))

private fun astraSendCountry(alpha: String) = JsonObject().apply {
    val country = ASTRASEND_COUNTRIES.firstOrNull { it.second == alpha }
    addProperty("numCode", country?.first.orEmpty()); addProperty("alphaCode", alpha); addProperty("name", country?.third.orEmpty())
}

/** Pays a checked transfer out to the user's card (in sums, at the buying rate) or currency account (in the currency). */
private fun BankServer.astraSendConfirm(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val incoming = synchronized(international) { international.astraSendIncoming[body.string("mtcn").trim()] }
        ?.takeIf { it.receiverPhone == user.phone } ?: return send(exchange, 400, error(400, "No transfer with this control number"))
    if (incoming.paid) return send(exchange, 400, error(400, "The transfer is already received"))
    val target = body.string("accountOrToken")
    val card = user.cards.firstOrNull { it.token == target }
    val account = user.accounts.firstOrNull { it.account == target && it.currency == incoming.currency }
    val rate = if (card != null) rate(incoming.currency) * 0.99 else 1.0
    val credited = incoming.amount / 100.0 * rate
    when {
        card != null -> card.balance += credited
        account != null -> account.balance += credited
        else -> return send(exchange, 400, error(400, "Unknown card or account"))
    }
    incoming.paid = true
    val id = synchronized(international) { international.nextId++ }.toString()
    val pan = card?.maskedPan ?: account!!.account
    val operation = JsonObject().apply {
        addProperty("id", id); addProperty("mtcn", incoming.mtcn); addProperty("operationState", "COMPLETED"); addProperty("status", "COMPLETED")
        addProperty("operationType", "RECEIVE"); addProperty("processType", if (card != null) "CARD" else "ACCOUNT")
        addProperty("date", LocalDateTime.now().withNano(0).toString()); addProperty("operationDate", LocalDateTime.now().withNano(0).toString())
        addProperty("amount", incoming.amount); addProperty("currency", incoming.currency)
        addProperty("clientAmount", (credited * 100).roundToLong()); addProperty("clientCurrency", card?.currency ?: account!!.currency)
        addProperty("clientExRate", rate); addProperty("exchangeRate", rate); addProperty("commission", 0)
        addProperty("senderName", "${incoming.senderFirstName} ${incoming.senderLastName}"); addProperty("senderCountry", incoming.senderCountry)
        addProperty("senderAccount", ""); addProperty("receiverName", card?.cardHolder ?: user.phone); addProperty("receiverAccount", pan)
        addProperty("receiverCountry", "UZ"); addProperty("accountOrMaskedPan", pan); addProperty("cardName", card?.name ?: account!!.name)
        addProperty("description", "AstraSend"); addProperty("reference", "AST$id")
    }
    internationalTransfers(user, "astrasend").add(operation)
    send(exchange, 200, operation)
}

private val HERMES_SERVICES = listOf(
    HermesService("101", "Kyrgyzstan: card", "Kyrgyzstan", "USD", 1_000, 16),
    HermesService("201", "Tajikistan: card", "Tajikistan", "USD", 1_000, 16),
    HermesService("301", "Kazakhstan: card", "Kazakhstan", "USD", 1_000, 16),
)

private const val HERMES_COMMISSION_PERCENT = 1.0

private fun BankServer.hermesCountries(exchange: HttpExchange) = send(exchange, 200, JsonArray().apply {
    HERMES_SERVICES.groupBy { it.country }.forEach { (country, services) -> add(JsonObject().apply {
        addProperty("name", country)
        add("services", JsonArray().apply { services.forEach { s -> add(JsonObject().apply {
            addProperty("currency", s.currency); addProperty("id", s.id.toInt()); addProperty("name", s.title)
            addProperty("payType", "CARD"); addProperty("payTypeInputMask", "#".repeat(s.accountLength).chunked(4).joinToString(" "))
        }) } })
    }) }
})

/** Opens a transfer to an account of a service: the account must have the service's length and the receiver a name. */
private fun BankServer.hermesInit(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val service = HERMES_SERVICES.firstOrNull { it.id == body.string("serviceId") }
        ?: return send(exchange, 400, error(400, "Unknown service"))
    val account = body.string("receiverAccount").filter(Char::isDigit)
    if (account.length != service.accountLength) return send(exchange, 400, error(400, "Wrong account number"))
    if (body.string("receiverFullName").isBlank()) return send(exchange, 400, error(400, "The receiver's name is empty"))
    val transfer = synchronized(international) {
        HermesTransfer(international.nextId++, user.phone, service, account, body.string("receiverFullName").trim()).also { international.hermesInit[it.id] = it }
    }
    val rate = rate(service.currency)
    send(exchange, 200, JsonObject().apply {
        addProperty("exchangeRate", rate); addProperty("monthlyLimitExchangeRate", rate)
        addProperty("initialMonthlyLimit", HERMES_MONTHLY_LIMIT); addProperty("remainingMonthlyLimit", HERMES_MONTHLY_LIMIT - sentThisMonth(user))
        addProperty("minAmount", (service.minAmount * rate / 100).roundToLong()); addProperty("maxAmount", HERMES_MAX_AMOUNT); addProperty("transactionId", transfer.id)
        add("receiversBankDetails", JsonArray().apply { add(JsonObject().apply {
            addProperty("id", 1); addProperty("bankCode", service.id); addProperty("bankName", "${service.country} bank"); addProperty("accountNumber", account)
        }) })
    })
}

/** A month's Hermes transfers may cost this much (sums with the commission), one at most [HERMES_MAX_AMOUNT]. */
private const val HERMES_MONTHLY_LIMIT = 100_000_000L
private const val HERMES_MAX_AMOUNT = 50_000_000L

private fun BankServer.sentThisMonth(user: BankServer.User): Long {
    val month = LocalDateTime.now().withDayOfMonth(1).toLocalDate().atStartOfDay()
    return internationalTransfers(user, "hermes").filter {
        LocalDateTime.parse(it.get("transactionDate").asString) >= month
    }.sumOf { it.get("senderAmount").asLong / 100 }
}

/** Prices an opened transfer (the amount in cents of the service's currency) on the user's card and sends its code. */
private fun BankServer.hermesRequestOtp(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val transfer = synchronized(international) { international.hermesInit[body.get("transactionId")?.asLong ?: -1] }
        ?.takeIf { it.phone == user.phone } ?: return send(exchange, 400, error(400, "Unknown transfer"))
    val card = user.cards.firstOrNull { it.token == body.string("tokenOrAccount") }
        ?: return send(exchange, 400, error(400, "Unknown paying card"))
    val amount = body.get("amount")?.asLong ?: 0L
    if (amount < transfer.service.minAmount) return send(exchange, 400, error(400, "The amount is below the minimum"))
    transfer.card = card
    transfer.amount = amount
    transfer.commission = (amount * rate(transfer.service.currency) * HERMES_COMMISSION_PERCENT / 100).roundToLong()
    if (card.balance * 100 < transfer.debit) return send(exchange, 400, error(400, "Not enough money on the card"))
    val sessionId = issueCode(user.phone, HERMES_CODE)
    synchronized(international) { international.hermesPending[sessionId] = transfer }
    send(exchange, 200, JsonObject().apply { addProperty("otpId", sessionId); addProperty("maskedPhoneNumber", "+" + user.phone.take(5) + "*****" + user.phone.takeLast(2)) })
}

/** A right code makes the card pay and answers the cheque; a wrong one is refused. */
private fun BankServer.hermesConfirm(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val sessionId = body.string("otpId")
    val transfer = synchronized(international) { international.hermesPending[sessionId] }?.takeIf { it.phone == user.phone }
        ?: return send(exchange, 400, error(400, "Unknown transfer"))
    val pendingCode = pending[sessionId] ?: return send(exchange, 400, error(400, "The code has expired"))
    if (!checkCode(sessionId, pendingCode, body.string("otp"))) return send(exchange, 400, error(-400009, "Wrong code"))
    synchronized(international) { international.hermesPending.remove(sessionId); international.hermesInit.remove(transfer.id) }
    val card = transfer.card!!
    if (card.balance * 100 < transfer.debit) return send(exchange, 400, error(400, "Not enough money on the card"))
    card.balance -= transfer.debit / 100.0
    // Kept as the service's transfer details (HistoryByIdResponse) answer it
    internationalTransfers(user, "hermes").add(JsonObject().apply {
        addProperty("transactionId", transfer.id); addProperty("status", "SUCCESS"); addProperty("country", transfer.service.country)
        addProperty("receiverFullName", transfer.name); addProperty("receiverAmount", transfer.amount); addProperty("receiverCurrency", transfer.service.currency)
        addProperty("senderAmount", transfer.debit); addProperty("senderCurrency", "UZS"); addProperty("senderMaskedPan", card.maskedPan)
        addProperty("senderCardName", card.name); addProperty("exchangeRate", rate(transfer.service.currency)); addProperty("commissionAmount", transfer.commission)
        addProperty("serviceId", transfer.service.id.toIntOrNull() ?: 0); addProperty("transactionDate", LocalDateTime.now().withNano(0).toString())
        add("previewList", JsonArray().apply { add(JsonObject().apply {
            addProperty("caption", "Account"); addProperty("order", 0); addProperty("value", transfer.account)
        }) })
    })
    send(exchange, 200, JsonObject().apply {
        addProperty("exchangeRate", rate(transfer.service.currency)); addProperty("receiverAccount", transfer.account)
        addProperty("receiverAmount", transfer.amount); addProperty("receiverCurrency", transfer.service.currency)
        addProperty("receiverFullName", transfer.name); addProperty("senderAccountName", card.cardHolder)
        addProperty("senderAmount", transfer.debit); addProperty("senderCurrency", "UZS"); addProperty("senderMaskedAccount", card.maskedPan)
        addProperty("transactionId", transfer.id); addProperty("status", "SUCCESS")
        addProperty("transactionDate", LocalDateTime.now().withNano(0).toString()); addProperty("commissionAmount", transfer.commission)
    })
}

/** The device key under which a Hermes transfer's code is kept. */
private const val HERMES_CODE = "hermes-transfer"

/** UPT's countries (id, name, code) and the currencies that it pays out in. */
private val UPT_COUNTRIES = listOf(Triple(1L, "Russia", "RU"), Triple(2L, "Turkey", "TR"), Triple(3L, "Germany", "DE"))
private val UPT_CURRENCIES = mapOf("RU" to listOf("RUB", "USD"), "TR" to listOf("USD", "EUR"), "DE" to listOf("EUR", "USD"))

/** Sums for one unit of the currency (the bank's selling rate). */
private fun rate(currency: String): Double = when (currency.uppercase()) {
    "USD" -> 12_700.0
    "EUR" -> 13_800.0
    "RUB" -> 140.0
    else -> 1.0
}

private fun numCode(currency: String) = when (currency) { "USD" -> "840"; "EUR" -> "978"; "RUB" -> "643"; else -> "860" }

/** One per cent of the amount (minor units of the receiver's currency), in tiyins. */
private fun uptCommission(amount: Long, rate: Double): Long = (amount * rate / 100).roundToLong()

/** Two receipt methods a country: to a card (its number asked) or cash (a control number given later). */
private fun BankServer.uptTransferTypes(exchange: HttpExchange) {
    val countryId = query(exchange, "countryId")?.toLongOrNull()
    val country = UPT_COUNTRIES.firstOrNull { it.first == countryId } ?: return send(exchange, 404, error(404, "Unknown country"))
    val currencies = JsonArray().apply { UPT_CURRENCIES.getValue(country.third).forEach { c ->
        add(JsonObject().apply { addProperty("name", c); addProperty("numCode", numCode(c)); addProperty("alphaCode", c) })
    } }
    fun type(id: Long, name: String, code: String, inputs: JsonArray) = JsonObject().apply {
        addProperty("id", id); addProperty("name", name); addProperty("code", code)
        add("currencies", currencies); addProperty("deliveryTimeNote", "Within a day")
        add("inputs", inputs)
    }
    val cardInput = JsonArray().apply { add(JsonObject().apply {
        addProperty("key", "cardNumber"); addProperty("label", "Card number")
        addProperty("placeholder", "0000 0000 0000 0000"); addProperty("hint", "The receiver's card")
    }) }
    send(exchange, 200, JsonArray().apply {
        add(type(country.first * 10 + 1, "To a card", "CARD", cardInput))
        add(type(country.first * 10 + 2, "Cash", "CASH", JsonArray()))
    })
}

/** The month's limit (5,000 US dollars) and the one-time limit (1,000), with what the user sent this month, in cents. */
private fun BankServer.uptLimits(exchange: HttpExchange, user: BankServer.User) {
    val month = YearMonth.now().toString()
    val used = internationalTransfers(user, "upt").filter { it.get("transactionDateTime").asString.startsWith(month) }
        .sumOf { it.get("totalAmount").asLong / rate("USD") }.roundToLong()
    send(exchange, 200, JsonObject().apply {
        add("monthly", JsonArray().apply { add(JsonObject().apply {
            addProperty("type", "USD"); addProperty("limit", UPT_MONTH_LIMIT); addProperty("used", used)
            addProperty("percent", used * 100.0 / UPT_MONTH_LIMIT)
        }) })
        add("oneTime", JsonArray().apply { add(JsonObject().apply {
            addProperty("type", "USD"); addProperty("limit", UPT_ONE_TIME_LIMIT); addProperty("used", 0)
        }) })
    })
}

/** Checks the paying card (the user's, by its token) and its balance for the amount and the commission, holds the transfer and sends its code. */
private fun BankServer.uptRequestOtp(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val sender = body.getAsJsonObject("sender") ?: JsonObject()
    val receiver = body.getAsJsonObject("receiver") ?: JsonObject()
    val card = user.cards.firstOrNull { it.token == sender.string("paymentSource") }
        ?: return send(exchange, 400, error(400, "Unknown paying card"))
    val amount = body.get("amount")?.asLong ?: 0L
    val currency = receiver.string("receiverCurrency").uppercase()
    if (amount <= 0 || currency.isBlank()) return send(exchange, 400, error(400, "Wrong amount"))
    val rate = rate(currency)
    if (amount * rate / rate("USD") > UPT_ONE_TIME_LIMIT) return send(exchange, 400, error(400, "The amount is over the limit"))
    val name = "${receiver.string("recipientLastName")} ${receiver.string("recipientFirstName")}".trim()
    if (name.isBlank()) return send(exchange, 400, error(400, "The receiver's name is empty"))
    // A receipt method's id is its country's id times ten plus the method's number
    val country = UPT_COUNTRIES.firstOrNull { it.first == (body.get("sendingTypeId")?.asLong ?: 0L) / 10 }
        ?: return send(exchange, 400, error(400, "Unknown receipt method"))
    val pendingUpt = PendingUpt(user.phone, card, country.second, name, amount, currency, rate, uptCommission(amount, rate))
    if (card.balance * 100 < pendingUpt.debit) return send(exchange, 400, error(400, "Not enough money on the card"))
    val otpId = issueCode(user.phone, UPT_CODE)
    synchronized(international) { international.pendingUpt[otpId] = pendingUpt }
    send(exchange, 200, JsonObject().apply {
        addProperty("otpId", otpId)
        addProperty("message", "*".repeat(user.phone.length - 4) + user.phone.takeLast(4))
    })
}

/** A right code makes the card pay and answers the transfer's cheque; a wrong one is refused. */
private fun BankServer.uptConfirm(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val otpId = body.string("otpId")
    val transfer = synchronized(international) { international.pendingUpt[otpId] }?.takeIf { it.phone == user.phone }
        ?: return send(exchange, 400, error(400, "Unknown transfer"))
    val pendingCode = pending[otpId] ?: return send(exchange, 400, error(400, "The code has expired"))
    if (!checkCode(otpId, pendingCode, body.string("otp"))) return send(exchange, 400, error(-400009, "Wrong code"))
    synchronized(international) { international.pendingUpt.remove(otpId) }
    if (transfer.card.balance * 100 < transfer.debit) return send(exchange, 400, error(400, "Not enough money on the card"))
    transfer.card.balance -= transfer.debit / 100.0
    val id = synchronized(international) { international.nextId++ }
    val cheque = JsonObject().apply {
        addProperty("transactionId", id); addProperty("id", id)
        addProperty("referenceNumber", "UPT%010d".format(id))
        addProperty("status", "SUCCESS"); addProperty("operationType", "SEND")
        addProperty("transactionDateTime", LocalDateTime.now().withNano(0).toString())
        addProperty("foreignPartyFullName", transfer.receiver); addProperty("country", transfer.country)
        addProperty("foreignPartyPaymentDestination", "")
        addProperty("clientMaskedPaymentSource", transfer.card.maskedPan); addProperty("clientPaymentSourceName", transfer.card.name)
        addProperty("clientAmount", transfer.amount); addProperty("clientCurrency", transfer.currency)
        addProperty("transferAmount", transfer.amount); addProperty("transferAmountCurrency", transfer.currency)
        addProperty("amount", transfer.amount); addProperty("currency", transfer.currency); addProperty("transferCurrency", transfer.currency)
        addProperty("rate", transfer.rate)
        addProperty("commission", transfer.commission); addProperty("commissionAmount", transfer.commission)
        addProperty("commissionCurrency", "UZS"); addProperty("commissionAmountCurrency", "UZS")
        addProperty("totalAmount", transfer.debit); addProperty("totalAmountCurrency", "UZS")
        addProperty("errorMessage", "")
    }
    internationalTransfers(user, "upt").add(cheque)
    send(exchange, 200, cheque)
}

/** The user's UPT transfers of one side (SEND or RECEIVE), newest first, a page at a time. */
private fun BankServer.uptHistory(exchange: HttpExchange, user: BankServer.User) {
    val page = query(exchange, "page")?.toIntOrNull() ?: 0
    val size = query(exchange, "size")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
    val side = query(exchange, "operationType")
    val all = internationalTransfers(user, "upt").filter { side == null || it.get("operationType").asString == side }.asReversed()
    val items = all.drop(page * size).take(size)
    send(exchange, 200, JsonObject().apply {
        addProperty("lastItem", (page + 1) * size >= all.size)
        add("transactions", JsonArray().apply { items.forEach { add(it.uptDated()) } })
    })
}

/** A UPT transfer as the service answers it: its time as "dd.MM.yyyy HH:mm", its reference a number. */
private fun JsonObject.uptDated() = deepCopy().apply {
    addProperty("transactionDateTime", LocalDateTime.parse(get("transactionDateTime").asString).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")))
    addProperty("referenceNumber", get("transactionId").asLong)
}

/** A UPT transfer of the user [phone], done: sent to ([type] SEND) or received from (RECEIVE) [party] in [country], [amount] cents of [currency]. */
fun BankServer.addUptTransfer(phone: String, type: String, amount: Long, currency: String, party: String, country: String) {
    val id = synchronized(international) { international.nextId++ }
    internationalTransfers(users.getValue(phone), "upt").add(JsonObject().apply {
        addProperty("transactionId", id); addProperty("status", "SUCCESS"); addProperty("operationType", type)
        addProperty("transactionDateTime", LocalDateTime.now().withNano(0).toString())
        addProperty("foreignPartyFullName", party); addProperty("country", country)
        addProperty("clientAmount", amount); addProperty("clientCurrency", currency)
        addProperty("transferAmount", amount); addProperty("transferAmountCurrency", currency)
        addProperty("totalAmount", amount); addProperty("totalAmountCurrency", currency)
        addProperty("commissionAmount", 0L); addProperty("commissionAmountCurrency", currency)
    })
}

/** The device key under which a UPT transfer's code is kept (one pending code a phone). */
private const val UPT_CODE = "upt-transfer"

private const val UPT_MONTH_LIMIT = 500_000L

private const val UPT_ONE_TIME_LIMIT = 100_000L

private fun BankServer.historyCount(exchange: HttpExchange, user: BankServer.User, provider: String, field: String) =
    send(exchange, 200, JsonObject().apply { addProperty(field, internationalTransfers(user, provider).size) })

/** A Hermes transfer that the user [phone] sent earlier to [receiver] in [country]: [receiverAmount] cents of [currency], paid with [senderAmount] tiyins from their first card. */
fun BankServer.addHermesTransfer(phone: String, receiver: String, country: String, receiverAmount: Long, currency: String, senderAmount: Long) {
    val user = users.getValue(phone)
    val id = synchronized(international) { international.nextId++ }
    internationalTransfers(user, "hermes").add(JsonObject().apply {
        addProperty("transactionId", id); addProperty("status", "SUCCESS"); addProperty("country", country)
        addProperty("receiverFullName", receiver); addProperty("receiverAmount", receiverAmount); addProperty("receiverCurrency", currency)
        addProperty("senderAmount", senderAmount); addProperty("senderCurrency", "UZS"); addProperty("senderMaskedPan", user.cards.firstOrNull()?.maskedPan ?: "")
        addProperty("senderCardName", user.cards.firstOrNull()?.name ?: ""); addProperty("exchangeRate", rate(currency)); addProperty("commissionAmount", 0L)
        addProperty("transactionDate", LocalDateTime.now().withNano(0).toString()); add("previewList", JsonArray())
    })
}

/** Money from abroad that the user [phone] already received through AstraSend on their first card: [amount] cents of [currency] from [senderName] in [senderCountry]. */
fun BankServer.addAstraSendReceived(phone: String, mtcn: String, amount: Long, currency: String, senderName: String, senderCountry: String) {
    val user = users.getValue(phone)
    val card = user.cards.first()
    val id = synchronized(international) { international.nextId++ }.toString()
    internationalTransfers(user, "astrasend").add(JsonObject().apply {
        addProperty("id", id); addProperty("mtcn", mtcn); addProperty("operationState", "COMPLETED"); addProperty("operationType", "RECEIVE")
        addProperty("date", LocalDateTime.now().withNano(0).toString()); addProperty("amount", amount); addProperty("currency", currency)
        addProperty("clientAmount", (amount * rate(currency)).roundToLong()); addProperty("clientCurrency", card.currency); addProperty("clientExRate", rate(currency))
        addProperty("senderName", senderName); addProperty("senderCountry", senderCountry)
        addProperty("accountOrMaskedPan", card.maskedPan); addProperty("cardName", card.name)
    })
}
