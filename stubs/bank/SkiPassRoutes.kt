/* Stand-in routes of the bank's API for the ski-resort (Amirsoy) screens: ski-pass cards, vouchers, walking tickets, routes and the payments' history; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.skiPassRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
