/* Stand-in routes of the bank's API for the currency exchange between the user's cards and wallets: the quote of a pair, the conversion itself and the rates list, at the dollar's rate kept here; joined to BankServer's routing. */
package bank

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.UUID

/** Sums per dollar, the one rate this stand-in converts at. */
private const val USD_RATE = 12_500.0

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.exchangeRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        post && path.endsWith("/api/v1/cross-conversion/calc") -> withUser(exchange) { calcConversion(exchange, it) }
        post && path.endsWith("/api/v1/cross-conversion/convert") -> withUser(exchange) { convert(exchange, it) }
        !post && path.endsWith("/api/v1/currencies/rates/exchange") -> send(exchange, 200, exchangeRates())
        else -> return false
    }
    return true
}

/** Opens [phone]'s USD wallet holding [balance] dollars: an account whose digits 6 to 8 are the dollar's code 840. */
internal fun BankServer.seedUsdWallet(phone: String, balance: Double): BankServer.Account =
    addAccount(phone, "20208840000000000001", "USD", balance)

/** One side of a conversion: a card (by token or masked number) or an account of the user's, with its currency. */
private class Side(val card: BankServer.Card?, val account: BankServer.Account?) {
    val currency get() = card?.currency ?: account!!.currency
    val name get() = card?.name ?: account!!.name
    var balance
        get() = card?.balance ?: account!!.balance
        set(value) { if (card != null) card.balance = value else account!!.balance = value }
}

private fun side(user: BankServer.User, party: JsonObject?): Side? {
    val number = party?.getAsJsonObject("account")?.get("number")?.takeUnless { it.isJsonNull }?.asString ?: return null
    user.cards.firstOrNull { it.token == number || it.maskedPan == number || it.id.toString() == number }?.let { return Side(it, null) }
    return user.accounts.firstOrNull { it.account == number }?.let { Side(null, it) }
}

/** Units of [to] that one unit of [from] buys. */
private fun rate(from: String, to: String): Double = when {
    from == to -> 1.0
    from == "USD" -> USD_RATE
    else -> 1 / USD_RATE
}

private fun code(currency: String) = if (currency == "USD") 840 else 860

/** The rates list: the dollar in sums, bought and sold at the one rate the conversion uses. */
private fun exchangeRates() = JsonObject().apply {
    add("list", com.google.gson.JsonArray().apply {
        add(JsonObject().apply {
            addProperty("baseCode", "840")
            addProperty("baseISO", "USD")
            addProperty("baseName", "USD")
            addProperty("baseFractDigits", 2)
            addProperty("fractDigits", 2)
            addProperty("code", "860")
            addProperty("isoCode", "UZS")
            addProperty("rateBuy", USD_RATE)
            addProperty("rateSell", USD_RATE)
            addProperty("rateCB", USD_RATE)
            addProperty("rateDate", java.time.LocalDate.now().toString())
            addProperty("scale", 1)
        })
    })
}

/** The quote of a pair: the rate as "amount", and each side's commission terms with its limit (the sender's balance, in minor units). */
private fun BankServer.calcConversion(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val (from, to) = synchronized(this) { side(user, body.getAsJsonObject("from")) to side(user, body.getAsJsonObject("to")) }
    if (from == null || to == null) return send(exchange, 400, error(-404, "Card or wallet not found"))
    val rate = rate(from.currency, to.currency)
    fun terms(side: Side, limit: Double?) = JsonObject().apply {
        addProperty("commissionAmount", 0.0)
        addProperty("commission", 0.0)
        addProperty("currency", code(side.currency))
        limit?.let { addProperty("limitMaxAmount", it * 100) }
        addProperty("rate", rate)
    }
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("amount", rate)
        addProperty("agentTranId", body.string("agentTranId"))
        add("sender", terms(from, from.balance))
        add("recipient", terms(to, from.balance * rate))
        addProperty("rate", rate.toString())
        addProperty("success", true)
    }))
}

/** Moves "amount" (minor units of the sender's currency) from the sender to the recipient at the kept rate; refused beyond the sender's balance. */
private fun BankServer.convert(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val answer = synchronized(this) {
        val from = side(user, body.getAsJsonObject("from")) ?: return send(exchange, 400, error(-404, "Card or wallet not found"))
        val to = side(user, body.getAsJsonObject("to")) ?: return send(exchange, 400, error(-404, "Card or wallet not found"))
        val amount = (body.get("amount")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0) / 100
        if (amount <= 0) return send(exchange, 400, error(-400, "Amount is required"))
        if (amount > from.balance) return send(exchange, 400, error(-51, "Insufficient funds"))
        val received = amount * rate(from.currency, to.currency)
        from.balance -= amount
        to.balance += received
        fun party(side: Side, sum: Double) = JsonObject().apply {
            addProperty("name", side.name)
            addProperty("amount", sum)
            addProperty("commission", 0.0)
            addProperty("currency", code(side.currency))
        }
        JsonObject().apply {
            addProperty("amount", amount)
            addProperty("agentTranId", UUID.randomUUID().toString())
            addProperty("success", true)
            add("sender", party(from, amount))
            add("recipient", party(to, received))
        }
    }
    send(exchange, 200, ok(answer))
}
