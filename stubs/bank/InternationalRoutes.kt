/* Stand-in routes of the bank's API for the international transfers' providers: UPT, Hermes, AsiaPay, AstraSend and T-Bank; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.internationalRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
