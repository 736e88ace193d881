/* Stand-in routes of the bank's API for the international transfers' providers: UPT, Hermes, AsiaPay, AstraSend and T-Bank; joined to BankServer's routing. */
package bank

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.Collections
import java.util.WeakHashMap

/** The international transfers of each running server: each user's transfers (by phone), by provider. */
private class InternationalState {
    val transfers = HashMap<String, HashMap<String, MutableList<JsonObject>>>()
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
        else -> return false
    }
    return true
}

private fun BankServer.historyCount(exchange: HttpExchange, user: BankServer.User, provider: String, field: String) =
    send(exchange, 200, JsonObject().apply { addProperty(field, internationalTransfers(user, provider).size) })
