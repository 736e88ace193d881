/* Stand-in routes of the bank's API for the installment flow: the limit, the application with its review and SMS code, the issue stage and delivery, taken installments and their graphs; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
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

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.installmentRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        !post && path == "/services/installment-ms/api/payment/graph" -> withUser(exchange) { paymentGraph(exchange, it) }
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
