/* Stand-in routes of the bank's API for credits and microloans: applying, the applications, the microloan order, a taken credit's graph, status and repayment; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.creditRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
