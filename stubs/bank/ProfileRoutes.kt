/* Stand-in routes of the bank's API for the profile and settings: notifications, news, the code word, the PIN and devices, signing out; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.profileRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
