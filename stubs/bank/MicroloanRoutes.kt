/* Stand-in routes of the bank's API for the microloan order: the card's permission by an SMS code (sent and checked); joined to BankServer's routing. */
package bank

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

/** The pending codes' device key of the microloan card permission, kept apart from the devices' codes. */
private const val CARD_PERMISSION = "microloan-card-permission"

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.microloanRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        // A code by SMS to the signed-in user's phone, for the card's permission (CardPermissionApi.sendOtp): the hash
        // that names it and the phone masked
        post && path == "/services/cardlink-ms/api/v1/credit/card/permission/send/otp" -> withUser(exchange) { user ->
            read(exchange)
            val hash = issueCode(user.phone, CARD_PERMISSION)
            send(exchange, 200, JsonObject().apply {
                addProperty("hash", hash)
                addProperty("maskedPhoneNumber", user.phone.take(5) + "****" + user.phone.takeLast(3))
                addProperty("verified", false)
            })
        }
        // The code checked (CardPermissionApi.verifyOtp): a wrong one is refused, the hash is spent after too many tries
        post && path == "/services/cardlink-ms/api/v1/credit/card/permission/verify/otp" -> withUser(exchange) { user ->
            val body = read(exchange)
            val hash = body.string("hash")
            val pendingCode = pending[hash]
            when {
                pendingCode == null || pendingCode.phone != user.phone || pendingCode.deviceId != CARD_PERMISSION ->
                    send(exchange, 400, error(10039, "Invalid hash"))
                !checkCode(hash, pendingCode, body.string("code")) -> send(exchange, 400, error(-400009, "Wrong code"))
                else -> send(exchange, 200, ok(null))
            }
        }
        else -> return false
    }
    return true
}
