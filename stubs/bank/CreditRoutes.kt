/* Stand-in routes of the bank's API for credits and microloans: applying, the applications, the microloan order, a taken credit's graph, status and repayment; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

/** The purposes that a credit of any product may be taken for. */
private val CREDIT_PURPOSES = listOf("Consumer goods", "Education", "Medical treatment")

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.creditRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    val rest = path.removePrefix("/services/creditms/api/v1/")
    if (rest == path) return false
    val product = Regex("products/(\\d+)/(pop-up|purposes)").matchEntire(rest)
    when {
        // The checks that an application of the product must pass first (CreditsApiService.getShowCredit): a
        // seeded client has no overdue debt, earns no declared salary and runs a current app
        product != null && !post -> withUser(exchange) {
            val id = product.groupValues[1].toLong()
            if (creditProducts.none { it.get("id").asLong == id }) return@withUser send(exchange, 404, error(404, "Product not found"))
            if (product.groupValues[2] == "purposes") return@withUser send(exchange, 200, purposes(id))
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("id", id)
                addProperty("showOfficialSalary", false)
                addProperty("showVersionControl", false)
                addProperty("showHasActiveProduct", false)
                addProperty("showDebt", false)
            }))
        }
        else -> return false
    }
    return true
}

/** The purpose field of product [id]'s form (CreditsApiService.getPurposeField), without the envelope. */
private fun purposes(id: Long) = JsonObject().apply {
    addProperty("id", id)
    addProperty("productId", id)
    addProperty("fieldNameId", 1)
    addProperty("fieldType", "SELECT")
    addProperty("visible", true)
    add("settings", JsonArray().apply {
        CREDIT_PURPOSES.forEachIndexed { i, name ->
            add(JsonObject().apply {
                addProperty("id", i + 1)
                addProperty("fieldNameId", 1)
                addProperty("value", name)
                addProperty("visible", true)
            })
        }
    })
}
