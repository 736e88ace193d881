/* Stand-in routes of the bank's API for cards and balances: adding a card, its information and requisites, ordering cards, wallets, the total balance, operations by period, a deposit's withdrawal; joined to BankServer's routing. */
package bank

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.time.YearMonth
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/** A card sent for adding, waiting for its SMS code (kept by the code's hash). */
private class PendingCardAdd(val phone: String, val pan: String, val expiry: String, val name: String)

/** The cards' state of each running server. */
private class CardRoutesState {
    val pendingCards = HashMap<String, PendingCardAdd>()
    /** The full numbers of the cards added here, by card token (the seeded cards are known by their masked numbers). */
    val pans = HashMap<String, String>()
    /** Each card's security code (CVV), made when it is first asked for. */
    val securityCodes = HashMap<String, String>()
    val pendingWithdrawals = HashMap<String, PendingWithdrawal>()
    /** The cards ordered with the TRIA form, by order id: each waits for its delivery. */
    val orders = LinkedHashMap<Long, JsonObject>()
}

/** A deposit's withdrawal to a card, waiting for its SMS code (kept by the code's hash). */
private class PendingWithdrawal(val phone: String, val depositId: String, val cardId: Long, val amount: Double)

private val states: MutableMap<BankServer, CardRoutesState> = Collections.synchronizedMap(WeakHashMap())
private val BankServer.cards: CardRoutesState get() = states.getOrPut(this) { CardRoutesState() }

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.cardRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        post && path == "/services/mbms/api/card-manager/new/card" -> withUser(exchange) { addCardRequest(exchange, it) }
        post && path == "/services/mbms/api/card-manager/new/otp/verify" -> withUser(exchange) { verifyCard(exchange, it) }
        post && path == "/services/mbms/api/card-securities/get" -> withUser(exchange) { requisites(exchange, it) }
        post && path == "/services/card-balance-ms/api/v1/accounts/open" -> withUser(exchange) { openWallet(exchange, it) }
        post && path == "/services/card-balance-ms/api/v1/cards/virtual/order" -> withUser(exchange) { orderVirtualCard(exchange, it) }
        !post && path == "/services/card-balance-ms/api/v1/cards/order/regions" -> withUser(exchange) { send(exchange, 200, ok(ORDER_REGIONS)) }
        post && path == "/services/card-balance-ms/api/v1/cards/order" -> withUser(exchange) { orderCard(exchange, it) }
        post && path == "/services/depositms/api/v3/withdraw" -> withUser(exchange) { withdrawRequest(exchange, it) }
        post && path == "/services/depositms/api/v3/withdraw/verify" -> withUser(exchange) { verifyWithdraw(exchange, it) }
        else -> return false
    }
    return true
}

/** A withdrawal from the user's deposit to the user's card, checked against the deposit's sum; null when it is refused (the refusal is sent). */
private fun BankServer.withdrawal(exchange: HttpExchange, user: BankServer.User, body: JsonObject): PendingWithdrawal? {
    val deposit = user.deposits.firstOrNull { it.get("id").asString == body.string("id") }
        ?: return null.also { send(exchange, 400, error(-200, "Deposit not found")) }
    val card = user.cards.firstOrNull { it.id.toString() == body.string("cardId") }
        ?: return null.also { send(exchange, 400, error(-201, "Choose a card")) }
    val amount = body.string("amount").toDoubleOrNull() ?: 0.0
    if (amount <= 0.0) return null.also { send(exchange, 400, error(-202, "Enter the amount")) }
    if (amount > deposit.get("sout").asString.toDouble()) return null.also { send(exchange, 400, error(-203, "Not enough money on the deposit")) }
    return PendingWithdrawal(user.phone, deposit.get("id").asString, card.id, amount)
}

/** The withdrawal asked for: the code goes by SMS, its id comes back. */
private fun BankServer.withdrawRequest(exchange: HttpExchange, user: BankServer.User) {
    val withdrawal = withdrawal(exchange, user, read(exchange)) ?: return
    val hash = issueCode(user.phone, WITHDRAWAL)
    synchronized(cards) { cards.pendingWithdrawals[hash] = withdrawal }
    send(exchange, 200, ok(mapOf("otp" to mapOf("otpId" to hash, "maskedPhoneNumber" to "*****" + user.phone.takeLast(4)))))
}

/**
 * The withdrawal's code checked (the code sent for its id, or the confirmation code the app's code dialog asked for,
 * with the withdrawal itself): the deposit's sum drops and the card's balance grows by the amount.
 */
private fun BankServer.verifyWithdraw(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val hash = body.string("otpId").ifEmpty { pending.entries.firstOrNull { it.value.phone == user.phone && it.value.deviceId == null }?.key.orEmpty() }
    val pendingCode = pending[hash]
    val withdrawal = if (body.string("otpId").isEmpty()) withdrawal(exchange, user, body) ?: return
    else synchronized(cards) { cards.pendingWithdrawals[hash] }
    if (pendingCode == null || withdrawal == null || withdrawal.phone != user.phone) {
        return send(exchange, 400, error(10039, "Invalid hash"))
    }
    if (!checkCode(hash, pendingCode, body.string("code"))) return send(exchange, 400, error(-400009, "Wrong code"))
    synchronized(cards) { cards.pendingWithdrawals.remove(hash) }
    val deposit = user.deposits.firstOrNull { it.get("id").asString == withdrawal.depositId }
    val card = user.cards.firstOrNull { it.id == withdrawal.cardId }
    if (deposit == null || card == null) return send(exchange, 400, error(-200, "Deposit not found"))
    val left = deposit.get("sout").asString.toDouble() - withdrawal.amount
    if (left < 0) return send(exchange, 400, error(-203, "Not enough money on the deposit"))
    deposit.addProperty("sout", "%.2f".format(java.util.Locale.US, left))
    card.balance += withdrawal.amount
    send(exchange, 200, ok(mapOf("success" to true, "message" to "OK")))
}

/** The device key of the withdrawal's own codes, apart from the confirmation codes. */
private const val WITHDRAWAL = "deposit-withdrawal"

/** Luhn's check digit. */
private fun luhn(pan: String): Boolean = pan.reversed().mapIndexed { i, c ->
    val d = c - '0'
    if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
}.sum() % 10 == 0

/** Card number (16 digits, Luhn) and expiry (MM/YY, not past) checked; the code goes by SMS. */
private fun BankServer.addCardRequest(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val pan = body.string("pan").filter { it.isDigit() }
    val expiry = body.string("expiry").filter { it.isDigit() }
    if (pan.length != 16 || !luhn(pan)) return send(exchange, 400, error(-100, "Invalid card number"))
    val month = expiry.take(2).toIntOrNull()
    val year = expiry.drop(2).toIntOrNull()
    if (expiry.length != 4 || month == null || month !in 1..12 || year == null ||
        YearMonth.of(2000 + year, month).isBefore(YearMonth.now())
    ) return send(exchange, 400, error(-101, "Invalid expiry date"))
    if (user.cards.any { it.maskedPan == pan.take(6) + "******" + pan.takeLast(4) }) {
        return send(exchange, 400, error(-102, "The card is already added"))
    }
    val hash = issueCode(user.phone, null)
    synchronized(cards) { cards.pendingCards[hash] = PendingCardAdd(user.phone, pan, expiry, body.string("cardName")) }
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("hash", hash)
        addProperty("maskedPhoneNumber", user.phone.take(5) + "*****" + user.phone.takeLast(2))
        addProperty("leftSeconds", 120)
        addProperty("otpNotRequired", false)
    }))
}

/** The right code adds the waiting card to the user's cards. */
private fun BankServer.verifyCard(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val hash = body.string("hash")
    val pendingCode = pending[hash]
    val card = synchronized(cards) { cards.pendingCards[hash] }
    if (pendingCode == null || card == null || card.phone != user.phone) {
        return send(exchange, 400, error(10039, "Invalid hash"))
    }
    if (!checkCode(hash, pendingCode, body.string("otp"))) {
        if (pending[hash] == null) synchronized(cards) { cards.pendingCards.remove(hash) }
        return send(exchange, 400, error(-400009, "Wrong code"))
    }
    synchronized(cards) { cards.pendingCards.remove(hash) }
    val brand = when {
        card.pan.startsWith("8600") || card.pan.startsWith("5614") -> "UZCARD"
        card.pan.startsWith("9860") -> "HUMO"
        card.pan.startsWith("4") -> "VISA"
        else -> "MASTER_CARD"
    }
    val token = UUID.randomUUID().toString()
    synchronized(cards) { cards.pans[token] = card.pan }
    synchronized(this) {
        user.cards += BankServer.Card(
            ids++, token, card.name.ifEmpty { brand }, card.pan.take(6) + "******" + card.pan.takeLast(4),
            // The card service gives the expiry year first on Uzcard cards, month first on the others.
            if (brand == "UZCARD") card.expiry.drop(2) + card.expiry.take(2) else card.expiry,
            brand, "UZS", 0.0, user.phone,
        )
    }
    send(exchange, 200, ok(null))
}

/** A card's requisites: its number, expiry, holder, account and the bank's code. */
private fun BankServer.requisites(exchange: HttpExchange, user: BankServer.User) {
    val token = read(exchange).string("token")
    val card = user.cards.firstOrNull { it.token == token }
        ?: return send(exchange, 404, error(404, "Card not found"))
    val pan = synchronized(cards) { cards.pans[card.token] } ?: card.maskedPan
    val cvv = synchronized(cards) { cards.securityCodes.getOrPut(card.token) { (100 + random.nextInt(900)).toString() } }
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("bankMFO", BANK_CODE)
        addProperty("clientFIO", card.cardHolder)
        addProperty("cardNumber", pan.chunked(4).joinToString(" "))
        addProperty("accountNumber", cardAccount(card))
        addProperty("cardExpiryDate", card.expireDate)
        addProperty("cardSecurity", cvv)
        addProperty("bankAccount", cardAccount(card))
    }))
}

/** The card's account: the 20 digits of a card account in its currency. */
private fun BankServer.cardAccount(card: BankServer.Card) = "22618" + currencyCode(card.currency) + card.id.toString().padStart(12, '0')

/** The stand-in bank's code (MFO). */
private const val BANK_CODE = "00001"

/** Opens a wallet (an account) in the asked currency; the app reads "success" = "true" from the answer's data. */
private fun BankServer.openWallet(exchange: HttpExchange, user: BankServer.User) {
    val currency = read(exchange).string("currency")
    val code = WALLET_CURRENCIES[currency] ?: return send(exchange, 400, error(-103, "Unknown currency"))
    val account = synchronized(this) {
        val id = ids++
        BankServer.Account(id, "20208" + code + id.toString().padStart(12, '0'), currency, 0.0, "Wallet $currency")
            .also { user.accounts += it }
    }
    send(exchange, 200, ok(mapOf("success" to "true", "account" to account.account)))
}

/** The currencies a wallet opens in, with their numeric codes (the account number's digits 6 to 8). */
private val WALLET_CURRENCIES = mapOf("UZS" to "000", "USD" to "840", "EUR" to "978", "RUB" to "643")

/** Issues a virtual card at once: a new Mastercard number (Luhn-valid) in the user's cards, named by the ordered method. */
private fun BankServer.orderVirtualCard(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val method = body.string("method")
    val virtual = body.getAsJsonObject("message")?.getAsJsonObject("product")?.get("is_virtual")?.asBoolean == true
    if (method.isEmpty() || !virtual) return send(exchange, 400, error(-104, "Only virtual cards are issued here"))
    val card = synchronized(this) {
        val digits = "5" + (1..14).map { random.nextInt(10) }.joinToString("")
        val pan = digits + (0..9).first { luhn(digits + it) }
        val token = UUID.randomUUID().toString()
        synchronized(cards) { cards.pans[token] = pan }
        val expiry = YearMonth.now().plusYears(3)
        BankServer.Card(
            ids++, token, method, pan.take(6) + "******" + pan.takeLast(4),
            "%02d%02d".format(expiry.monthValue, expiry.year % 100), "MASTER_CARD", "USD", 0.0, user.phone,
        ).also { user.cards += it }
    }
    send(exchange, 200, ok(cardJson(card)))
}

/** The regions a card is delivered to, each with its districts (the TRIA form's lists). */
private val ORDER_REGIONS = com.google.gson.JsonParser.parseString(
    """[{"countryName":"Tashkent","countryCode":"26","regions":[{"name":"Yunusabad","code":"2603"},{"name":"Chilanzar","code":"2609"}]},
       {"countryName":"Samarkand region","countryCode":"18","regions":[{"name":"Samarkand","code":"1801"}]}]"""
)

/**
 * A card ordered with the TRIA form: the delivery (a debit card's in tria, a Mastercard's in master) needs a
 * known region and district and an address; the order is kept for its delivery and its id comes back.
 */
private fun BankServer.orderCard(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val method = body.string("method")
    val message = body.getAsJsonObject("message") ?: JsonObject()
    val delivery = (message.getAsJsonObject("tria") ?: message.getAsJsonObject("master"))?.getAsJsonObject("delivery")
    val address = message.getAsJsonObject("client_additional_info") ?: JsonObject()
    // The app sends the district's code as region_living and the region's as district_living (its order button's order)
    val region = ORDER_REGIONS.asJsonArray.map { it.asJsonObject }.firstOrNull { it.string("countryCode") == address.string("district_living") }
    val district = region?.getAsJsonArray("regions")?.map { it.asJsonObject }?.firstOrNull { it.string("code") == address.string("region_living") }
    if (method.isEmpty() || delivery == null || delivery.string("delivery_address").isBlank())
        return send(exchange, 400, error(-105, "The delivery address is missing"))
    if (district == null) return send(exchange, 400, error(-106, "Choose a region and a district"))
    val id = synchronized(this) { ids++ }
    synchronized(cards) { cards.orders[id] = body.apply { addProperty("phone", user.phone) } }
    send(exchange, 200, ok(JsonObject().apply { addProperty("id", id); addProperty("success", true) }))
}

/** The cards ordered with the TRIA form (for the tests). */
internal fun BankServer.orderedCards(): List<JsonObject> = synchronized(cards) { cards.orders.values.toList() }
