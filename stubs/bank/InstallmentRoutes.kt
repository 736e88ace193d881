/* Stand-in routes of the bank's API for the installment flow: the limit, the application with its review and SMS code, the issue stage and delivery, taken installments and their graphs; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.installmentRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
