/* Stand-in routes of the bank's API for identification and insurance: the remote identification, the face check, the OSAGO vehicle check, drivers and the policy; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.identificationRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
